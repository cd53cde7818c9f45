package com.jaldevio.sdk.baselineapp.san10905.sanRepository;

import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.AdverseEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.ConcomitantMedicationDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.HospitalEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.MedicationLogDBModel;

import io.realm.annotations.RealmModule;

/**
 * Realm module for the SAN repository models
 */
@RealmModule(classes = {AdverseEventDBModel.class, HospitalEventDBModel.class, ConcomitantMedicationDBModel.class,
        MedicationLogDBModel.class}, library = true)
public class SANRealmModule {
}
