// Stand-in for the payment SDK's pay result (com.zenbevio.secure.model.PayResult): a result JSON
// with ret_code and ret_msg; c() gives ret_msg. Parcelable, so it can travel in an Intent.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements Parcelable {
    private final String json;
    private final JSONObject values;

    public PayResult(String json) {
        this.json = json;
        JSONObject parsed;
        try {
            parsed = new JSONObject(json);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        values = parsed;
    }

    /** ret_msg of the result. */
    public String c() {
        return values.optString("ret_msg");
    }

    /** The result JSON as it was given. */
    @Override
    public String toString() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Parcelable.Creator<PayResult> CREATOR = new Parcelable.Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel source) {
            return new PayResult(source.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
