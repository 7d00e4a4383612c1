/*
 * Lists up to ten channels. It fetches a JSON array from JsonURL through the shared Volley queue
 * and stores each entry's name, icon, SD/HD stream links and SD/HD JavaScript in parallel lists.
 * It then loads the first ten icons into fixed image slots with Picasso. Tapping a card opens a
 * chooser dialog whose SD or HD button starts StreamActivity with the matching link and script.
 * Position i in the JSON array is card ch_(i+1) and index i in every list, so the lists must stay
 * the same length and in the same order.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;

import zennera.live.mobachir.egypt.yallashoo.R;
import zennera.live.mobachir.egypt.yallashoo.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chnnel_List extends AppCompatActivity {


    /**
     * Scratch values for the entry being parsed; after a load they hold the last entry's values,
     * and only the lists are read later.
     */
    String lienSD, lienHD, icone,name, js_codeSD, js_codeHD;
    /**
     * Six parallel lists filled in JSON array order, so the same index gives the same channel's
     * name, icon, links and scripts.
     */
    ArrayList<String> ListCh_name = new ArrayList<String>();
    ArrayList<String> ListCh_lienSD = new ArrayList<String>();
    ArrayList<String> ListCh_lienHD = new ArrayList<String>();
    ArrayList<String> ListCh_jsSD = new ArrayList<String>();
    ArrayList<String> ListCh_jsHD = new ArrayList<String>();
    ArrayList<String> ListCh_icones = new ArrayList<String>();

    /**
     * Fixed slots: icon ic_NN and card ch_NN show the channel at list index NN-1, so at most ten
     * channels are reachable.
     */
    ImageView ic_01,ic_02,ic_03,ic_04,ic_05,ic_06,ic_07,ic_08,ic_09,ic_10;
    CardView ch_01,ch_02,ch_03,ch_04,ch_05,ch_06,ch_07,ch_08,ch_09,ch_10;
    String JsonURL = "https://links.example/channels";
    ProgressDialog loadDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_channel);
        // The progress dialog is created before GetDataFromJSON, which configures and shows it.
        loadDialog= new ProgressDialog(this);


        // internet
        if (!isNetworkConnected()) {
            // The warning is modal but does not stop onCreate: views are still bound and the
            // request is still queued, and the activity finishes only when OK is tapped.
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                    .setTitle("الانترنيت لا تعمل لديك")
                    .setMessage("الانترنيت غير مفعل لديك, يجب عليك تفعيل الانترنيت أولا ")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }


        ic_01 = (ImageView) findViewById(R.id.ic_01);
        ic_02 = (ImageView) findViewById(R.id.ic_02);
        ic_03 = (ImageView) findViewById(R.id.ic_03);
        ic_04 = (ImageView) findViewById(R.id.ic_04);
        ic_05 = (ImageView) findViewById(R.id.ic_05);
        ic_06 = (ImageView) findViewById(R.id.ic_06);
        ic_07 = (ImageView) findViewById(R.id.ic_07);
        ic_08 = (ImageView) findViewById(R.id.ic_08);
        ic_09 = (ImageView) findViewById(R.id.ic_09);
        ic_10 = (ImageView) findViewById(R.id.ic_10);
        ch_01 = (CardView) findViewById(R.id.ch_01);
        ch_02 = (CardView) findViewById(R.id.ch_02);
        ch_03 = (CardView) findViewById(R.id.ch_03);
        ch_04 = (CardView) findViewById(R.id.ch_04);
        ch_05 = (CardView) findViewById(R.id.ch_05);
        ch_06 = (CardView) findViewById(R.id.ch_06);
        ch_07 = (CardView) findViewById(R.id.ch_07);
        ch_08 = (CardView) findViewById(R.id.ch_08);
        ch_09 = (CardView) findViewById(R.id.ch_09);
        ch_10 = (CardView) findViewById(R.id.ch_10);

        // A single chooser dialog is shared by all ten cards; each card tap rebinds its SD and HD
        // buttons.
        final Dialog dialog = new Dialog(Chnnel_List.this);
        dialog.setContentView(R.layout.channel_chooser);
        dialog.setTitle("إختيار السرفير");
        final CardView btn_sd = (CardView) dialog.findViewById(R.id.btn_sd);
        final CardView btn_hd = (CardView) dialog.findViewById(R.id.btn_hd);

        CardView[] cards = {ch_01, ch_02, ch_03, ch_04, ch_05, ch_06, ch_07, ch_08, ch_09, ch_10};
        for (int i = 0; i < cards.length; i++) {
            // A final copy of the loop counter, so each listener keeps its own card position
            // instead of reading the changing i.
            final int index = i;
            cards[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // The listeners are replaced on every card tap, so the buttons always act for
                    // the last card tapped; for example, tapping ch_03 makes SD open
                    // ListCh_lienSD.get(2) with ListCh_jsSD.get(2).
                    btn_sd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenStream(ListCh_lienSD.get(index), ListCh_jsSD.get(index));
                        }
                    });

                    btn_hd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenStream(ListCh_lienHD.get(index), ListCh_jsHD.get(index));
                        }
                    });
                    // The chooser opens only when data exists for this slot, so a tap before the
                    // response arrives, or on a card past the number of entries returned, does
                    // nothing.
                    if (index < ListCh_lienSD.size()) dialog.show();
                }
            });
        }






        // JSON
        GetDataFromJSON(JsonURL);








    }




    // methode qui va vérifier si l'internet marche ou pas
    private boolean isNetworkConnected() {
        // Reports connected only when an active network exists and is connected; no active network
        // gives null, which counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }











    //########## Json #############//

    public void GetDataFromJSON(String url){

        // The progress dialog's only button finishes the activity, so the user can always leave
        // while waiting.
        loadDialog.setMessage("جاري تحميل السيرفر ...");

     loadDialog.setButton(DialogInterface.BUTTON_POSITIVE,"إلغاء", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The progress dialog is shown only when online, but the request is queued either way;
        // setCancelable(false) keeps the back key from hiding it.
        if(isNetworkConnected()){
            loadDialog.show();
            loadDialog.setCancelable(false);
        }
        // Volley delivers the listener callbacks on the main thread, so they can touch the lists
        // and views directly.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                // The progress dialog is dismissed only here; the error listener only writes a log
                // line.
                loadDialog.dismiss();

                try {
                    // Clearing every list first keeps a repeated load from appending duplicates
                    // and keeps all six lists the same length.
                    ListCh_name.clear();
                    ListCh_lienSD.clear();
                    ListCh_lienHD.clear();
                    ListCh_jsSD.clear();
                    ListCh_jsHD.clear();
                    ListCh_icones.clear();

                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject1 = response.getJSONObject(i);

                        // getString throws JSONException when a key is missing; the catch below
                        // then ends parsing, and entries already added stay in the lists.
                        name = jsonObject1.getString("name");
                        icone = jsonObject1.getString("iconeURL");
                        lienSD = jsonObject1.getString("lienSD");
                        lienHD = jsonObject1.getString("lienHD");
                        js_codeSD = jsonObject1.getString("js_codeSD");
                        js_codeHD = jsonObject1.getString("js_codeHD");


                        ListCh_name.add(name);
                        ListCh_icones.add(icone);
                        ListCh_lienSD.add(lienSD);
                        ListCh_lienHD.add(lienHD);
                        ListCh_jsSD.add(js_codeSD);
                        ListCh_jsHD.add(js_codeHD);
                        if(i == 0){

                            if(isNetworkConnected()){

                            }
                        }

                    }
                    // LoadIcones reads indexes 0 to 9, so with fewer than ten entries it throws
                    // IndexOutOfBoundsException at the first missing index, and the catch below
                    // stops it; for example, seven entries load ic_01 to ic_07 and leave the rest
                    // unchanged.
                    LoadIcones(ListCh_icones);

                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
            }
        });
        AppController.getInstance().addToRequestQueue(arrayRequest);

    }


    ///////////////////////////////// METHODE ///////////////////////////

    private void OpenStream(String lien, String js_code) {
        // The stream link and its script go to StreamActivity as the "lien" and "js_code" extras.
        Intent intent = new Intent(Chnnel_List.this, StreamActivity.class);
        intent.putExtra("lien", lien);
        intent.putExtra("js_code", js_code);
        startActivity(intent);
    }

    //remplacement des images de la liste des chaînes
    private void LoadIcones(ArrayList<String> icones){
            // Picasso loads each URL asynchronously into its fixed slot; the calls run in index
            // order, so an exception stops only the later slots.
            Picasso.with(getBaseContext()).load(icones.get(0).toString()).into(ic_01);
            Toast.makeText(getBaseContext(),icones.get(0).toString(),Toast.LENGTH_LONG).show();
            Picasso.with(getBaseContext()).load(icones.get(1).toString()).into(ic_02);
            Picasso.with(getBaseContext()).load(icones.get(2).toString()).into(ic_03);
            Picasso.with(getBaseContext()).load(icones.get(3).toString()).into(ic_04);
            Picasso.with(getBaseContext()).load(icones.get(4).toString()).into(ic_05);
            Picasso.with(getBaseContext()).load(icones.get(5).toString()).into(ic_06);
            Picasso.with(getBaseContext()).load(icones.get(6).toString()).into(ic_07);
            Picasso.with(getBaseContext()).load(icones.get(7).toString()).into(ic_08);
            Picasso.with(getBaseContext()).load(icones.get(8).toString()).into(ic_09);
            Picasso.with(getBaseContext()).load(icones.get(9).toString()).into(ic_10);

    }

}
