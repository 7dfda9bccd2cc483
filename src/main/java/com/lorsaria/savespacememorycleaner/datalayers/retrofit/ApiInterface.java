package com.lorsaria.savespacememorycleaner.datalayers.retrofit;

import com.common.module.model.AdDataResponse;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.b_2;
import retrofit2.p.a_2;
import retrofit2.p.f;
import retrofit2.p.o;
import retrofit2.p.t;
import retrofit2.p.u;

public interface ApiInterface {

    @f("/app/getAds")
    b_2<AdDataResponse> getServerAdsUsingAppKey(@t("appKey") String str);

    @f("/consent/privacy-policy")
    b_2<Consent> getConsent(@u HashMap<String, Object> hashMap);

    @o("consent/policy-button")
    b_2<ConsentResponse> postSelection(@a_2 HashMap<String, Object> hashMap);
}
