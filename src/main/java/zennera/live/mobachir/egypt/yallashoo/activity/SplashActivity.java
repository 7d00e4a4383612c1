/*
 * Fetches a JSON configuration at launch and copies six fields as strings into the "ExtraPref"
 * preferences for later screens. It then opens MainActivity and closes itself. Success and failure
 * both end in OpenMain, so a network error only leaves any earlier saved values in place.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import zennera.live.mobachir.egypt.yallashoo.app.AppController;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    String JsonURL = "https://links.example/config";
    /**
     * Each key is read with optString, so a field missing from the response is stored as an empty
     * string and overwrites the earlier value.
     */
    final String[] keys = {"version", "update_type", "update_url", "pub_statut", "pub_image", "pub_src"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JsonObjectRequest objectRequest = new JsonObjectRequest(JsonURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // on enregistre les donnees de version et de pub pour MainActivity
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ExtraPref", MODE_PRIVATE).edit();
                for (String key : keys) {
                    editor.putString(key, response.optString(key));
                }
                // commit writes synchronously, so the values are saved before MainActivity starts
                // and reads them.
                editor.commit();
                OpenMain();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                OpenMain();
            }
        });
        AppController.getInstance().addToRequestQueue(objectRequest);
    }

    private void OpenMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();
    }
}
