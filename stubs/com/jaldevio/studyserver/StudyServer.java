// Stand-in for the study backend, the host the app's API client (com.jaldevio.sdk.request.ApiService)
// talks to, which cannot be had here. A JDK HttpServer on 127.0.0.1 at a free port answers exactly the
// client's calls from state kept in memory, seeded from study.json next to this file (one study with
// its questionnaires, one site, one site user, subjects with their events and push messages), and it
// keeps what it is sent: enrolments, re-enrolments, withdrawals and submitted sessions.
package com.jaldevio.studyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the app's API from an HttpServer bound to a local port, with one synchronized handler, so
 * requests and moveEvent never change the maps at the same time. Each request becomes a call
 * string such as "GET studies/S", which answer() matches against its routes. Helpers look up
 * subjects, tokens and site permissions and throw Refused with an HTTP status, which handle()
 * turns into an empty response with that code. Site login stores a random token with an expiry
 * that later site calls must present. Submitted sessions come back as extra events in the
 * subject's journey.
 */
public final class StudyServer {
    /** How long a site user's access token lasts, in seconds. */
    private static final long TOKEN_SECONDS = 3600;

    private final HttpServer http;
    /**
     * Parsed study.json; the objects in its Subjects array are also the values in subjects, so
     * moveEvent, re-enrol and withdraw change these seed objects in place.
     */
    private final JsonObject seed;
    /**
     * Subject id to subject, in seed order and then enrolment order; the sites/{id}/subjects
     * listing follows this order.
     */
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    /** Access token -> { Username, ExpiresAt }. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** Subject id -> SessionId -> submitted session. */
    private final Map<String, Map<String, JsonObject>> sessions = new HashMap<>();

    /**
     * The port the system picked for the 0 given at bind time, read after the server started.
     */
    public final int port;

    /** Starts a server with the seeded state; it answers under http://127.0.0.1:{port}/api/. */
    public static StudyServer start() throws IOException {
        return new StudyServer();
    }

    private StudyServer() throws IOException {
        // The path is resolved against the working directory. Each new server reads the file
        // again, so restarting resets every subject, token and session.
        String json = new String(Files.readAllBytes(Paths.get("stubs/com/jaldevio/studyserver/study.json")),
                StandardCharsets.UTF_8);
        seed = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement subject : seed.getAsJsonArray("Subjects")) {
            subjects.put(id(subject), subject.getAsJsonObject());
        }
        // Port 0 asks for any free port; a backlog of 0 leaves the queue length to the system
        // default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /api/ reaches handle, unknown ones too, and those are answered 404
        // there.
        http.createContext("/api/", this::handle);
        http.start();
        port = http.getAddress().getPort();
    }

    public String url() {
        // The base has no api/ segment, while every route is served under /api/.
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        // A delay of 0 closes the server at once, without waiting for exchanges still running.
        http.stop(0);
    }

    /** Moves a subject's event to this time, as the study's staff do on the backend. */
    public synchronized void moveEvent(String subjectId, String eventId, long time) {
        // An unknown subject throws Refused here, which is not caught outside handle, so the
        // calling test fails. Every event with the id is moved, and an id that matches none
        // changes nothing.
        for (JsonElement event : subject(subjectId).getAsJsonArray("EventRecords")) {
            if (id(event).equals(eventId)) {
                event.getAsJsonObject().addProperty("TimelineDateTime", time);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            // For /api/studies/S the call becomes "GET studies/S" with path[1] = S; split drops a
            // trailing empty part, so "studies/S/" matches the same route.
            String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                // A POST body is read as one JSON object; the body of any other method is not
                // read.
                body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            }
            answer = answer(exchange.getRequestMethod() + " " + String.join("/", path), path,
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
        } catch (Refused refused) {
            // Only Refused becomes a status, and its answer is null, so the response carries no
            // body.
            code = refused.code;
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows; a route answering an empty object
        // still sends "{}", 2 bytes, with 200.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String call, String[] path, String authorization, JsonObject body) {
        JsonObject study = seed.getAsJsonObject("Study");
        JsonObject answer = new JsonObject();
        // Studies are found here by StudyInstanceId, while the messages route below checks
        // StudyId.
        if (call.matches("GET studies/[^/]+")) {
            if (!path[1].equals(study.get("StudyInstanceId").getAsString())) {
                throw new Refused(404);
            }
            return study;
        } else if (call.matches("GET studies/[^/]+/subjects/[^/]+/messages")) {
            if (!path[1].equals(study.get("StudyId").getAsString())) {
                throw new Refused(404);
            }
            // path[3] is the subject id; a subject with no Messages yields a JSON null under that
            // key.
            answer.add("Messages", subject(path[3]).get("Messages"));
        } else if (call.matches("GET subjects/[^/]+/information")) {
            answer.add("SubjectSecurityInformation", subject(path[1]).get("SubjectSecurityInformation"));
        } else if (call.matches("GET subjects/[^/]+/journey")) {
            JsonObject subject = subject(path[1]);
            JsonArray events = new JsonArray();
            for (JsonElement event : subject.getAsJsonArray("EventRecords")) {
                // Each event is copied, so adding SubjectId leaves the stored subject unchanged.
                JsonObject record = event.getAsJsonObject().deepCopy();
                record.addProperty("SubjectId", id(subject));
                events.add(record);
            }
            // Sessions follow the stored events in the order they were first submitted; a session
            // sent again with the same SessionId replaces the earlier one in its place.
            for (JsonObject session : sessions.getOrDefault(id(subject), new HashMap<>()).values()) {
                events.add(submittedEvent(subject, session));
            }
            answer.add("EventRecords", events);
            answer.add("StartEventRecords", seed.get("StartEventRecords"));
            answer.add("Questionnaires", seed.get("Questionnaires"));
        } else if (call.equals("POST site/login")) {
            JsonObject user = find("SiteUsers", "Username", string(body, "Username"));
            // An unknown user and a wrong password both give 401; a body without Password is
            // compared against null and fails the same way.
            if (user == null || !user.get("Password").getAsString().equals(string(body, "Password"))) {
                throw new Refused(401);
            }
            String token = UUID.randomUUID().toString();
            JsonObject grant = new JsonObject();
            grant.addProperty("Username", user.get("Username").getAsString());
            // ExpiresAt is in milliseconds: 3600 seconds gives now plus 3,600,000.
            grant.addProperty("ExpiresAt", System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            tokens.put(token, grant);
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", TOKEN_SECONDS);
        } else if (call.equals("GET site/permissions")) {
            // bearer() yields null for a missing or non-Bearer header, and user() refuses null
            // with 401.
            answer.add("SitePermissions", user(bearer(authorization)).get("SitePermissions"));
        } else if (call.equals("GET site/authorised")) {
            answer.add("Result", user(bearer(authorization)).get("Authorised"));
        } else if (call.matches("GET sites/[^/]+/subjects")) {
            // Only the presence of a permission at the site is checked here; CanEnrol matters only
            // to enrol.
            permission(user(bearer(authorization)), path[1]);
            JsonArray list = new JsonArray();
            for (JsonObject subject : subjects.values()) {
                if (subject.get("SiteId").getAsString().equals(path[1])) {
                    list.add(view(subject));
                }
            }
            answer.add("Subjects", list);
        } else if (call.equals("POST subjects/enrol")) {
            return view(enrol(body));
        } else if (call.equals("POST subjects/re-enrol") || call.equals("POST subjects/withdraw")) {
            // These two routes take the token from the body's Token field, not from the
            // Authorization header.
            JsonObject user = user(string(body, "Token"));
            JsonObject subject = subject(string(body, "SubjectId"));
            permission(user, subject.get("SiteId").getAsString());
            // Withdraw sets State 5 and re-enrol State 3, on the stored subject, so later lists
            // and views show the new state.
            subject.addProperty("State", call.endsWith("withdraw") ? 5 : 3);
            return view(subject);
        } else if (call.matches("POST subjects/[^/]+/sessions")) {
            // The subject must exist, else 404; the answer is an empty object.
            sessions.computeIfAbsent(id(subject(path[1])), k -> new LinkedHashMap<>())
                    .put(string(body, "SessionId"), body);
        } else {
            throw new Refused(404);
        }
        return answer;
    }

    /** A new subject at the site of the request, enrolled (State 2) unless its id is taken (409). */
    private JsonObject enrol(JsonObject request) {
        // The checks run in this order: token (401), permission at the site (403), CanEnrol (403),
        // then the name (409).
        JsonObject user = user(string(request, "Token"));
        String siteId = string(request, "SiteInstanceId");
        if (!permission(user, siteId).get("CanEnrol").getAsBoolean()) {
            throw new Refused(403);
        }
        String name = string(request, "ClientFacingSubjectName");
        // Names must be unique across all subjects at every site, so enrolling a taken name a
        // second time gives 409.
        for (JsonObject subject : subjects.values()) {
            if (subject.get("ClientFacingSubjectName").getAsString().equals(name)) {
                throw new Refused(409);
            }
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("Id", "subject-" + UUID.randomUUID());
        subject.addProperty("ClientFacingSubjectName", name);
        subject.addProperty("SiteId", siteId);
        // The request must carry a Language object with an Id.
        subject.addProperty("LanguageId", request.getAsJsonObject("Language").get("Id").getAsString());
        subject.addProperty("DeviceId", string(request, "DeviceId"));
        subject.addProperty("EnrolmentDate", string(request, "EnrolmentDate"));
        subject.add("CapturePoints", request.get("CapturePoints"));
        subject.addProperty("State", 2);
        subject.addProperty("JourneyGroupId", string(request, "JourneyGroupId"));
        JsonArray journeys = new JsonArray();
        // Without a JourneyId the subject gets an empty Journeys array.
        if (request.has("JourneyId")) {
            JsonObject journey = new JsonObject();
            journey.addProperty("Id", string(request, "JourneyId"));
            journeys.add(journey);
        }
        subject.add("Journeys", journeys);
        subject.add("EventRecords", new JsonArray());
        subject.add("Messages", new JsonArray());
        // Kept with the other subjects, so it appears in its site's listing; its journey is empty
        // until sessions are submitted.
        subjects.put(id(subject), subject);
        return subject;
    }

    /** The subject as the API gives it, with its site and language. */
    private JsonObject view(JsonObject subject) {
        JsonObject view = new JsonObject();
        // Only these fields are copied, and only those the subject has; SiteId, LanguageId,
        // EventRecords and Messages stay out.
        for (String name : new String[]{"Id", "ClientFacingSubjectName", "SubjectSecurityInformation", "State",
                "JourneyGroupId", "Journeys"}) {
            if (subject.has(name)) {
                view.add(name, subject.get(name));
            }
        }
        // Site and Language come from the seed lists by id; an id with no match gives null, stored
        // as JSON null.
        view.add("Site", find("Sites", "Id", subject.get("SiteId").getAsString()));
        view.add("Language", find("Languages", "Id", subject.get("LanguageId").getAsString()));
        return view;
    }

    /** The journey event of a submitted session (Type 2: a questionnaire submitted). */
    private JsonObject submittedEvent(JsonObject subject, JsonObject session) {
        String globalId = string(session, "GlobalQuestionnaireId");
        JsonObject questionnaire = find("Questionnaires", "QuestionnaireGlobalIdentifier", globalId);
        JsonObject event = new JsonObject();
        // SessionId serves as both Id and EventId of the event.
        event.addProperty("Id", string(session, "SessionId"));
        event.addProperty("SubjectId", id(subject));
        event.addProperty("EventId", string(session, "SessionId"));
        event.addProperty("QuestionnaireId", globalId);
        event.addProperty("Type", 2);
        event.addProperty("IsSiteVisit", false);
        event.addProperty("IsVisibleOnExternalUI", true);
        // CompletedAt is copied exactly as the client sent it.
        event.add("TimelineDateTime", session.get("CompletedAt"));
        // When no questionnaire has that global id, the id itself becomes the Text.
        event.addProperty("Text", questionnaire != null ? questionnaire.get("Name").getAsString() : globalId);
        return event;
    }

    private JsonObject subject(String id) {
        JsonObject subject = subjects.get(id);
        if (subject == null) {
            throw new Refused(404);
        }
        return subject;
    }

    /** The site user of a valid access token; any other token is refused (401). */
    private JsonObject user(String token) {
        JsonObject grant = token == null ? null : tokens.get(token);
        // A token at or past its ExpiresAt is refused like an unknown one; expired tokens stay in
        // the map.
        if (grant == null || grant.get("ExpiresAt").getAsLong() <= System.currentTimeMillis()) {
            throw new Refused(401);
        }
        return find("SiteUsers", "Username", grant.get("Username").getAsString());
    }

    /** The user's permission at the site; a site the user has none at is refused (403). */
    private JsonObject permission(JsonObject user, String siteId) {
        // The first permission whose Id equals the site id wins.
        for (JsonElement permission : user.getAsJsonArray("SitePermissions")) {
            if (id(permission).equals(siteId)) {
                return permission.getAsJsonObject();
            }
        }
        throw new Refused(403);
    }

    private static String bearer(String authorization) {
        // Strips the seven-character "Bearer " prefix; the prefix check is case-sensitive.
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private JsonObject find(String list, String field, String value) {
        // Returns the first item of the seed list whose field, read as a string, equals value;
        // items without the field are skipped and no match gives null.
        for (JsonElement item : seed.getAsJsonArray(list)) {
            JsonElement found = item.getAsJsonObject().get(field);
            if (found != null && found.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String id(JsonElement item) {
        return item.getAsJsonObject().get("Id").getAsString();
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        // A missing field and a JSON null both give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Unchecked, so the helpers can throw it up through answer(), and handle uses its code as the
     * response status.
     */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            this.code = code;
        }
    }
}
