/*
 * Shows a grid of twenty channel cards, fetches their data as one JSON array, and lets the user
 * pick an SD or HD source before opening StreamActivity. GetData queues a Volley request whose
 * response fills six parallel lists, loads the card icons through LoadIcones and checks the first
 * entry through UpdateTest. Each card's click listener reads those lists only when tapped, and
 * each listener rebinds the two buttons of one shared chooser dialog to its own list index. The
 * dialog is shown only if the lists already hold that index. Banner ads load at the end of
 * onCreate, and an interstitial is requested when the user leaves through the update dialog.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import zennera.live.mobachir.egypt.yallashoo.R;
import zennera.live.mobachir.egypt.yallashoo.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BnChannelActivity extends Activity {

    /**
     * Endpoint for GetData; the response must be a JSON array of objects, each carrying the string
     * keys read in onResponse.
     */
    String JsonURL = "https://channels.example/list";
    /**
     * These six lists are parallel: position i in each one describes the same channel, because
     * onResponse appends to all six together for each array element.
     */
    ArrayList<String> ListCh_name           =new ArrayList<String>();
    ArrayList<String> ListCh_lienSD           =new ArrayList<String>();
    ArrayList<String> ListCh_lienHD           =new ArrayList<String>();
    ArrayList<String> ListCh_jsSD           =new ArrayList<String>();
    ArrayList<String> ListCh_jsHD           =new ArrayList<String>();
    ArrayList<String> ListCh_icones       =new ArrayList<String>();
    /**
     * Scratch fields overwritten for every array element in onResponse; after the loop they hold
     * the values of the last element parsed.
     */
    String name, icone,lienSD,lienHD,js_codeSD,js_codeHD;
    RequestQueue requestQueue;
    ProgressDialog pDialog;
    /**
     * hd1..hd12 map to list indices 0..11 through their click listeners; ad_btn and kas_btn are
     * looked up in onCreate but get no listener in this class.
     */
    CardView hd1,hd2,hd3,hd4,hd5,hd6,hd7,hd8,hd9,hd10,hd11,hd12,ad_btn,kas_btn;
    /**
     * ch1..ch8 continue the numbering and map to list indices 12..19.
     */
    CardView ch1,ch2,ch3,ch4,ch5,ch6,ch7,ch8;
    /**
     * Both views belong to the shared chooser dialog, not the activity layout; their listeners are
     * replaced on every card tap, so they act for the card tapped last.
     */
    CardView btn_sd,btn_hd;
    LinearLayout LL_Titelbar;
    /**
     * Filled by LoadIcones from list indices 0..11, in the same order as hd1..hd12.
     */
    ImageView ic_01,ic_02,ic_03,ic_04,ic_05,ic_06,ic_07,ic_08,ic_09,ic_10,ic_11,ic_12;
    /**
     * Filled by LoadIcones from list indices 12..19, matching ch1..ch8.
     */
    ImageView ic_ch1,ic_ch2,ic_ch3,ic_ch4,ic_ch5,ic_ch6,ic_ch7,ic_ch8;

    /**
     * Both banners are loaded once at the end of onCreate.
     */
    private AdView mAdView1,mAdView2;
    /**
     * Holds the last request built in onCreate; InterstitialAdsShow reuses it, so onCreate must
     * have run first.
     */
    private AdRequest adRequest;
    /**
     * Stays null until InterstitialAdsShow creates it; displayInterstitial relies on that having
     * happened.
     */
    private InterstitialAd interstitial;


    /**
     * Builds the UI, starts the data fetch, wires the twenty cards to the chooser dialog and loads
     * the banners. The card listeners only read the lists when tapped, so starting GetData before
     * they are attached is harmless.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bn_channel);

        LL_Titelbar =(LinearLayout)findViewById(R.id.LL_Titelbar);
        ad_btn      =(CardView)findViewById(R.id.ad_btn);
        kas_btn      =(CardView)findViewById(R.id.kas_btn);

        ic_01=(ImageView)findViewById(R.id.ic_01);
        ic_02=(ImageView)findViewById(R.id.ic_02);
        ic_03=(ImageView)findViewById(R.id.ic_03);
        ic_04=(ImageView)findViewById(R.id.ic_04);
        ic_05=(ImageView)findViewById(R.id.ic_05);
        ic_06=(ImageView)findViewById(R.id.ic_06);
        ic_07=(ImageView)findViewById(R.id.ic_07);
        ic_08=(ImageView)findViewById(R.id.ic_08);
        ic_09=(ImageView)findViewById(R.id.ic_09);
        ic_10=(ImageView)findViewById(R.id.ic_10);
        ic_11=(ImageView)findViewById(R.id.ic_11);
        ic_12=(ImageView)findViewById(R.id.ic_12);

        ic_ch1 =(ImageView)findViewById(R.id.ic_ch1);
        ic_ch2  =(ImageView)findViewById(R.id.ic_ch2);
        ic_ch3 =(ImageView)findViewById(R.id.ic_ch3);
        ic_ch4 =(ImageView)findViewById(R.id.ic_ch4);
        ic_ch5 =(ImageView)findViewById(R.id.ic_ch5);
        ic_ch6 =(ImageView)findViewById(R.id.ic_ch6);
        ic_ch7 =(ImageView)findViewById(R.id.ic_ch7);
        ic_ch8 =(ImageView)findViewById(R.id.ic_ch8);

        // The title bar is hidden at startup, and nothing in this class shows it again.
        LL_Titelbar.setVisibility(View.GONE);




        // Must exist before GetData runs, because GetData sets its message and button and may show
        // it.
        pDialog = new ProgressDialog(this);

        // When offline, a fullscreen alert is shown, and its OK button closes the activity. show()
        // does not block, so execution continues and GetData is still called below.
        if (!isNetworkConnected()) {
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                    .setTitle("الانترنيت لا تعمل لديك")
                    .setMessage("الانترنيت غير مفعل لديك, يجب عليك تفعيل الانترنيت أولا ")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

        // The request is queued even when there is no network; in that case the progress dialog is
        // simply not shown.
        GetData(JsonURL);

        hd1=(CardView)findViewById(R.id.bein1);
        hd2=(CardView)findViewById(R.id.bein2);
        hd3=(CardView)findViewById(R.id.bein3);
        hd4=(CardView)findViewById(R.id.bein4);
        hd5=(CardView)findViewById(R.id.bein5);
        hd6=(CardView)findViewById(R.id.bein6);
        hd7=(CardView)findViewById(R.id.bein7);
        hd8=(CardView)findViewById(R.id.bein8);
        hd9=(CardView)findViewById(R.id.bein9);
        hd10=(CardView)findViewById(R.id.bein10);
        hd11=(CardView)findViewById(R.id.bein11);
        hd12=(CardView)findViewById(R.id.bein12);
        ch1=(CardView)findViewById(R.id.ch1);
        ch2=(CardView)findViewById(R.id.ch2);
        ch3=(CardView)findViewById(R.id.ch3);
        ch4=(CardView)findViewById(R.id.ch4);
        ch5=(CardView)findViewById(R.id.ch5);
        ch6=(CardView)findViewById(R.id.ch6);
        ch7=(CardView)findViewById(R.id.ch7);
        ch8=(CardView)findViewById(R.id.ch8);

        // A single dialog instance is shared by all twenty cards; only the listeners on its two
        // buttons change between taps.
        final Dialog dialog = new Dialog(BnChannelActivity.this);
        dialog.setContentView(R.layout.channel_chooser);
        dialog.setTitle("إختيار السرفير");

        TextView txt = (TextView) dialog.findViewById(R.id.txtcontent);
        btn_sd= (CardView) dialog.findViewById(R.id.btn_sd);
        btn_hd= (CardView) dialog.findViewById(R.id.btn_hd);
        // The body text is fixed and the same for every channel.
        txt.setText(" القناة تعمل بكل تأكيد وبدون تقطيع. إعتمد على سرعة الانترنيت لديك عند إختيار السيرفر للحصول على جودة ممتازة أثناء المشاهدة. \n\n تنويه : " +
                " من المستحسن إختيار السيرفر الأول لانه يعمل بدون مشاكل ");



        // Card hd1 maps to list index 0. Tapping it rebinds both dialog buttons to index 0 and
        // then shows the dialog if that index exists.
        hd1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // The SD choice passes the SD link and SD script of this index to StreamActivity
                // under the extra keys "lien" and "js_code".
                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(0).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(0).toString());
                        startActivity(intent);


                    }
                });

                // The HD choice uses the same extra keys, but takes its values from the HD lists
                // at the same index.
                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(0).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(0).toString());
                        startActivity(intent);


                    }
                });
                // The guard keeps taps from doing anything before data arrives or after a failed
                // fetch, when the lists are empty. For example, with 5 entries, cards for index 5
                // and above never open the dialog. Only the SD list is checked because all six
                // lists grow together.
                if (0 < ListCh_lienSD.size()) dialog.show();
            }
        });



        // Card hd2 maps to list index 1; the handling is the same as for hd1.
        hd2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(1).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(1).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(1).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(1).toString());
                        startActivity(intent);


                    }
                });
                // The dialog is shown only when the lists hold at least 2 entries.
                if (1 < ListCh_lienSD.size()) dialog.show();
            }
        });

        // Card hd3 maps to list index 2.
        hd3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(2).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(2).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(2).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(2).toString());
                        startActivity(intent);


                    }
                });
                if (2 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card hd4 maps to list index 3.
        hd4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(3).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(3).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(3).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(3).toString());
                        startActivity(intent);


                    }
                });
                if (3 < ListCh_lienSD.size()) dialog.show();
            }
        });

        // Card hd5 maps to list index 4.
        hd5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(4).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(4).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(4).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(4).toString());
                        startActivity(intent);


                    }
                });
                if (4 < ListCh_lienSD.size()) dialog.show();
            }
        });

        // Card hd6 maps to list index 5.
        hd6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(5).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(5).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(5).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(5).toString());
                        startActivity(intent);


                    }
                });
                if (5 < ListCh_lienSD.size()) dialog.show();



            }
        });

        // Card hd7 maps to list index 6.
        hd7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(6).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(6).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(6).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(6).toString());
                        startActivity(intent);


                    }
                });
                if (6 < ListCh_lienSD.size()) dialog.show();
            }
        });

        // Card hd8 maps to list index 7.
        hd8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(7).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(7).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(7).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(7).toString());
                        startActivity(intent);


                    }
                });
                if (7 < ListCh_lienSD.size()) dialog.show();


            }
        });

        // Card hd9 maps to list index 8.
        hd9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(8).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(8).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(8).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(8).toString());
                        startActivity(intent);


                    }
                });
                if (8 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card hd10 maps to list index 9.
        hd10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(9).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(9).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(9).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(9).toString());
                        startActivity(intent);


                    }
                });
                if (9 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card hd11 maps to list index 10.
        hd11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(10).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(10).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(10).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(10).toString());
                        startActivity(intent);


                    }
                });
                if (10 < ListCh_lienSD.size()) dialog.show();


            }
        });

        // Card hd12 maps to list index 11, the last index of the first group.
        hd12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(11).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(11).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(11).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(11).toString());
                        startActivity(intent);


                    }
                });
                if (11 < ListCh_lienSD.size()) dialog.show();


            }
        });


        // Card ch1 starts the second group at list index 12, so the response needs at least 13
        // entries before this card opens the dialog.
        ch1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(12).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(12).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(12).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(12).toString());
                        startActivity(intent);


                    }
                });
                if (12 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card ch2 maps to list index 13.
        ch2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(13).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(13).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(13).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(13).toString());
                        startActivity(intent);


                    }
                });
                if (13 < ListCh_lienSD.size()) dialog.show();


            }
        });

        // Card ch3 maps to list index 14.
        ch3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(14).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(14).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(14).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(14).toString());
                        startActivity(intent);


                    }
                });
                if (14 < ListCh_lienSD.size()) dialog.show();


            }
        });

        // Card ch4 maps to list index 15.
        ch4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(15).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(15).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(15).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(15).toString());
                        startActivity(intent);


                    }
                });
                if (15 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card ch5 maps to list index 16.
        ch5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(16).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(16).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(16).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(16).toString());
                        startActivity(intent);


                    }
                });
                if (16 < ListCh_lienSD.size()) dialog.show();

            }
        });




        // Card ch6 maps to list index 17.
        ch6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(17).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(17).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(17).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(17).toString());
                        startActivity(intent);


                    }
                });
                if (17 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card ch7 maps to list index 18.
        ch7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(18).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(18).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(18).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(18).toString());
                        startActivity(intent);


                    }
                });
                if (18 < ListCh_lienSD.size()) dialog.show();

            }
        });

        // Card ch8 maps to list index 19, the highest index any card uses; entries past 19 are
        // never shown.
        ch8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                btn_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienSD.get(19).toString());
                        intent.putExtra("js_code", ListCh_jsSD.get(19).toString());
                        startActivity(intent);


                    }
                });

                btn_hd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(BnChannelActivity.this, StreamActivity.class);
                        intent.putExtra("lien", ListCh_lienHD.get(19).toString());
                        intent.putExtra("js_code", ListCh_jsHD.get(19).toString());
                        startActivity(intent);


                    }
                });
                // The dialog opens only when the response held at least 20 entries.
                if (19 < ListCh_lienSD.size()) dialog.show();

            }
        });


        // Each banner gets a freshly built request; the second one stays in adRequest for the
        // interstitial.
        mAdView1 = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        mAdView2 = (AdView) findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);


    }

    /**
     * Configures and possibly shows the progress dialog, then queues an asynchronous GET. The
     * response listener refills the lists and triggers the icon loading and the update check; the
     * error listener only logs. Calling it again refetches and replaces the list contents.
     */
    public void GetData(final String URL) {

        pDialog.setMessage("جاري تحميل السيرفر ..."); // Setting Message
        // The dialog's single button closes the whole activity, not just the dialog.
        pDialog.setButton(DialogInterface.BUTTON_POSITIVE, "إلغاء", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                finish();
            }
        });

        // setCancelable(false) stops the back key and outside taps from dismissing the progress
        // dialog, so the button or the response are the ways it closes.
        if(isNetworkConnected()) {
            pDialog.show();// Display Progress Dialog
            pDialog.setCancelable(false);
        }


        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest (URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                // The dialog is dismissed before parsing, so it closes even if parsing or icon
                // loading throws below.
                pDialog.dismiss();
                try {

                    // Clearing first means a repeated fetch replaces the entries instead of
                    // appending duplicates after them.
                    ListCh_name.clear();
                    ListCh_lienSD.clear();
                    ListCh_lienHD.clear();
                    ListCh_jsSD.clear();
                    ListCh_jsHD.clear();
                    ListCh_icones.clear();

                    for(int i=0; i<array.length(); i++) {

                        // Every value is read before any list is changed, so a missing key throws
                        // before the append step. The lists therefore keep equal lengths, holding
                        // only the fully parsed elements before the bad one.
                        JSONObject jsonObject = array.getJSONObject(i);
                        name = jsonObject.getString("name");
                        icone = jsonObject.getString("iconeURL");
                        lienSD = jsonObject.getString("lienSD");
                        lienHD = jsonObject.getString("lienHD");
                        js_codeSD = jsonObject.getString("js_codeSD");
                        js_codeHD = jsonObject.getString("js_codeHD");

                        ListCh_name.add(name);
                        ListCh_lienSD.add(lienSD);
                        ListCh_lienHD.add(lienHD);
                        ListCh_jsSD.add(js_codeSD);
                        ListCh_jsHD.add(js_codeHD);
                        ListCh_icones.add(icone);

                        // This runs after the first element is appended, so ListCh_name holds
                        // exactly one entry when UpdateTest reads index 0.
                        if(i==0 && isNetworkConnected()){
                            UpdateTest();

                        }
                    }

                    // Runs after the whole array has been parsed and expects at least 20 entries;
                    // with fewer, its IndexOutOfBoundsException is caught just below.
                    LoadIcones(ListCh_icones);

                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Define Error Listener.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP error, only a log line is written and the lists keep their
                // previous contents.
                Log.e("Volley", "Error");
            }
        });

        // The request runs through the queue held by the AppController singleton.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    /**
     * Loads icons by fixed position: indices 0..11 go to ic_01..ic_12, and 12..19 go to
     * ic_ch1..ic_ch8. Each call starts an asynchronous image load. With, say, 15 entries, loads
     * for 0..14 are issued, then get(15) throws, and ic_ch4..ic_ch8 stay unchanged.
     */
    private void LoadIcones(final ArrayList<String> IconesList) {

        Picasso.with(getBaseContext()).load(IconesList.get(0).toString()).into(ic_01);
        Picasso.with(getBaseContext()).load(IconesList.get(1).toString()).into(ic_02);
        Picasso.with(getBaseContext()).load(IconesList.get(2).toString()).into(ic_03);
        Picasso.with(getBaseContext()).load(IconesList.get(3).toString()).into(ic_04);
        Picasso.with(getBaseContext()).load(IconesList.get(4).toString()).into(ic_05);
        Picasso.with(getBaseContext()).load(IconesList.get(5).toString()).into(ic_06);
        Picasso.with(getBaseContext()).load(IconesList.get(6).toString()).into(ic_07);
        Picasso.with(getBaseContext()).load(IconesList.get(7).toString()).into(ic_08);
        Picasso.with(getBaseContext()).load(IconesList.get(8).toString()).into(ic_09);
        Picasso.with(getBaseContext()).load(IconesList.get(9).toString()).into(ic_10);
        Picasso.with(getBaseContext()).load(IconesList.get(10).toString()).into(ic_11);
        Picasso.with(getBaseContext()).load(IconesList.get(11).toString()).into(ic_12);

        Picasso.with(getBaseContext()).load(IconesList.get(12).toString()).into(ic_ch1);
        Picasso.with(getBaseContext()).load(IconesList.get(13).toString()).into(ic_ch2);
        Picasso.with(getBaseContext()).load(IconesList.get(14).toString()).into(ic_ch3);
        Picasso.with(getBaseContext()).load(IconesList.get(15).toString()).into(ic_ch4);
        Picasso.with(getBaseContext()).load(IconesList.get(16).toString()).into(ic_ch5);
        Picasso.with(getBaseContext()).load(IconesList.get(17).toString()).into(ic_ch6);
        Picasso.with(getBaseContext()).load(IconesList.get(18).toString()).into(ic_ch7);
        Picasso.with(getBaseContext()).load(IconesList.get(19).toString()).into(ic_ch8);



    }

    /**
     * Returns false when the system reports no active network at all; otherwise it returns that
     * network's connected state.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }


    /**
     * Compares the first entry's name with a fixed string; on a mismatch it clears the name list
     * and shows a blocking dialog offering a download link or exit. Both buttons close the
     * activity.
     */
    public void UpdateTest(){

        final Dialog dialog = new Dialog(BnChannelActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setTitle("تحديث رياضة أون لاين ");

        TextView text = (TextView) dialog.findViewById(R.id.txtcontent);
        TextView entete = (TextView) dialog.findViewById(R.id.entete);
        entete.setText("تحديث لايف سبورت");
        entete.setTextSize(20);

        // The yes button of the layout is used for exit, and the no button for the download link.
        Button btnExit = (Button) dialog.findViewById(R.id.btnYes);
        Button btnDownload = (Button) dialog.findViewById(R.id.btnNo);

        btnExit.setText("خروج");
        // Making the dialog non-cancelable leaves its two buttons as the only way out.
        dialog.setCancelable(false);
        btnDownload.setText("رابط التحميل");
        text.setText("تم تحديث التطبيق ! لمشاهدة القنوات الرياضية يجب عليك تحميل النسخة الجديدة عبر الرابط التالي :");

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Opens the link through ACTION_VIEW in whatever app handles it, then closes this
                // activity.
                Uri uri = Uri.parse("https://download.example/app");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

                finish();

            }

        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The activity is finished before the interstitial is requested, so the ad loads
                // while this screen is closing.
                finish();
                dialog.dismiss();

                InterstitialAdsShow();

            }

        });

        // Index 0 exists here because onResponse calls this method right after appending the first
        // entry.
        if (!ListCh_name.get(0).equals("v1902")){
            ListCh_name.clear();
            dialog.show();
        }else{
            dialog.dismiss();
        }

    }

    /**
     * Shows the interstitial only if it has finished loading. It reads the interstitial field, so
     * InterstitialAdsShow must have created that field first.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Creates a new interstitial each call and loads it with the request stored in onCreate. Once
     * loading completes, the listener displays it.
     */
    public void InterstitialAdsShow() {

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        // The listener is attached right after loadAd, and it routes a successful load into
        // displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();

            }
        });
    }

    /**
     * Only delegates to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


}
