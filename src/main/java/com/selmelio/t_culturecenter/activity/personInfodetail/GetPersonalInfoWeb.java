/*
 * Describes the request that fetches the user's profile; it adds no parameters, and
 * PersonInfoDetailFragment reads the positional result array from the reply.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

public class GetPersonalInfoWeb extends WebSignData {


    public GetPersonalInfoWeb(Context context) {
        super(context);
        WebAddress = "http://203.0.113.1/user/info";
    }

    @Override
    protected String setCachePath() {
        return "order/cache";
    }

    @Override
    public List<Map<String, String>> getListItems(String response) {
        return null;
    }

}
