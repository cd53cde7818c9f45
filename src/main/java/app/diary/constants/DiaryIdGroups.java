/*
 * Declares two constant lists of seven questionnaire id strings each. The existing comments mark
 * each list as one group of diaries.
 */
package app.diary.constants;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds only static fields. An id that appears in neither list belongs to neither group.
 */
public final class DiaryIdGroups {

    /**
     * These IDs belong to the same group of diaries
     */
    public static final List<String> groupOneIds = CollectionsKt.listOf(new String[]{
            "d4832bc8-168b-482a-96df-973c6ed0e747",
            "b407d1c6-f516-4ac2-bde9-63fc600707f2",
            "b379fc11-9db8-4dbd-9357-ce5cfaaa5b0b",
            "149e4fa8-8fed-4c15-b255-9e5b602d27f2",
            "4e7d0c02-5982-4233-afc4-5bb71be9baa1",
            "87ec6306-7675-4a48-aefc-947e8da58fbb",
            "74763f60-7871-4222-a85a-21b8a1bfb4a6"
    });

    /**
     * These IDs belong to the same group of diaries
     */
    public static final List<String> groupTwoIds = CollectionsKt.listOf(new String[]{
            "86d50843-031f-4f48-b996-b257afeef38f",
            "3738db1f-c126-4205-9537-84f3889f72f4",
            "17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9",
            "fb9d30fc-9725-4712-ba47-7acd8c4878d3",
            "5c7e50e8-e473-4797-8575-dba50d0e0ba3",
            "ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187",
            "3e0e994c-5054-4ad9-a326-6e7937feeb06"
    });


}
