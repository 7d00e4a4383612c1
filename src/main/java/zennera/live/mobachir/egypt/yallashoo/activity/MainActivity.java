/*
 * Home screen. It shows a banner ad and reads cached update and promotion values from the
 * "ExtraPref" preferences. When online it requests an interstitial, then runs the update check and
 * the promotion popup, all before the buttons are bound. The buttons open the channel screens, the
 * store page, a share chooser and the developer page. The back key is replaced by an exit dialog.
 * The exit flag is shared between the exit paths and the interstitial listener, so the listener
 * skips its onPause/onResume calls once the user is leaving.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import zennera.live.mobachir.egypt.yallashoo.R;

public class MainActivity extends AppCompatActivity {

    CardView chaines,matchs,btn_share,btn_fb,btn_rate;
    /**
     * Set to true just before the activity finishes, on the exit dialog's Yes button or the
     * forced-update exit button, so later ad callbacks skip onPause/onResume.
     */
    boolean exit = false;
    private  AdRequest adRequest;
    private InterstitialAd interstitial ;
    private AdView mAdView;
    /**
     * Cached values are read from preferences in onCreate and are null when a key was never
     * stored; AppVersion is the build label the stored version is compared against.
     */
    String version,update_type,update_url,pub_statut,pub_image,pub_src,AppVersion = "v2203";
    ImageView pub_imageview;
    /**
     * Package checked by isAppInstalled to decide whether the exit dialog shows its promotion row.
     */
    final String dqPackage = "ra.nid.extliv.extraliveapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Get the ad view from the Activity layout
        mAdView = (AdView)findViewById(R.id.adView);
        // The banner's request is kept in a field because InterstitialAdsShow reuses it, so
        // onCreate must build it before any interstitial is requested.
        adRequest = new AdRequest.Builder().build();
        // Request an ad without any test devices.
        mAdView.loadAd(adRequest);


        // on recupere les donnees local de version et update_type
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ExtraPref", MODE_PRIVATE);
        // Only reads are done here; nothing is put into the editor.
        SharedPreferences.Editor editor = prefs.edit();
        version = prefs.getString("version", null); editor.commit();
        update_type = prefs.getString("update_type", null); editor.commit();
        update_url = prefs.getString("update_url", null); editor.commit();
        pub_statut = prefs.getString("pub_statut", null); editor.commit();
        pub_image = prefs.getString("pub_image", null); editor.commit();
        pub_src = prefs.getString("pub_src", null); editor.commit();



        // on vérifie si l'utilisateur a activé l'internet ou pas
        isOnline();

        // The interstitial, the update dialog and the promotion dialog are all skipped when
        // offline, so the offline dialog from isOnline is the only popup then.
        if(isNetworkConnected()){
            InterstitialAdsShow();
            UpdateTest();
            ShowPubTest();
        }


        chaines = (CardView)findViewById(R.id.channel_btn);
        matchs = (CardView)findViewById(R.id.match_btn);
        btn_fb = (CardView)findViewById(R.id.fb_btn);
        btn_rate = (CardView)findViewById(R.id.rate_btn);
        btn_share = (CardView)findViewById(R.id.share_btn);



        // The two cards open different screens: the channel button opens BnChannelActivity and the
        // match button opens Chnnel_List.
        chaines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivity.this,BnChannelActivity.class);
                startActivity(it);

            }
        });

          matchs.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                Intent it = new Intent(MainActivity.this,Chnnel_List.class);
            startActivity(it);
             }
            });


        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zennera.live.mobachir.egypt.yallashoo"));
                startActivity(it);

            }
        });


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure while building or starting the share chooser is swallowed, so a
                    // tap that fails has no visible effect.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "لايف سبورت للبث المباشر");
                    String shareMessage= "\n جرب هذا التطبيق الجديد والمثالي لبث القنوات الرياضية مجانا  \n\n";
                    shareMessage = shareMessage + "https://links.example/app " +"\n\n";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "شارك التطبيق عبر ..."));
                } catch(Exception e) {
                }
            }
        });


        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(it);
            }
        });
    }


    ///// ads

    public void displayInterstitial() {


        // Showing only when loaded means an early call does nothing; interstitial must already be
        // set by InterstitialAdsShow or this throws.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }




    public void InterstitialAdsShow(){
        // PREPARE LOAD AND SHOW INTERSTITIAL
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        // The listener is set after loadAd; the ad is shown only when onAdLoaded fires.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

                displayInterstitial();

                // While the user has not chosen to leave, the activity's onPause is called by hand
                // when the ad appears and onResume when it closes.
                if (!exit){
                    onPause();}



            }
            public void onAdClosed(){


                if (!exit){
                    onResume();

                }


            }
        });
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which is turned
     * into false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * super.onBackPressed is never called, so the back key only opens this dialog and leaving
     * needs its Yes button.
     */
    @Override
    public void onBackPressed() {


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        TextView text2 = (TextView)dialog.findViewById(R.id.txtcontent);
        Button dialogButton1 = (Button)dialog.findViewById(R.id.btnYes);
        Button dialogButton2 = (Button)dialog.findViewById(R.id.btnNo);
        text2.setText("هل تريد الخروج من التطبيق ؟");
        final LinearLayout ll_promote = (LinearLayout) dialog.findViewById(R.id.ll_promote);

        // The promotion row is hidden when dqPackage is already installed.
        if (isAppInstalled(getApplicationContext(),dqPackage)){
            ll_promote.setVisibility(View.GONE);

        }


        dialog.show();

        ll_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Installation is checked again at tap time: if installed, its launch intent is
                // started; otherwise the promo link opens in a browser.
                if (isAppInstalled(getApplicationContext(),dqPackage)){




                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(dqPackage);
                    startActivity(launchIntent);

                }
                else {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/promo"));
                    startActivity(it);
                }

            }
        });

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // exit is set before InterstitialAdsShow so the new ad's callbacks do not call
               // onPause/onResume on a finishing activity.
               exit = true;
                InterstitialAdsShow();
                dialog.dismiss();
                finish();

            }
        });
        // The No button does not simply close the dialog: it dismisses it and opens the developer
        // page.
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                dialog.dismiss();
                startActivity(it);


            }
        });




    }


    // TEST APP UPDATE

    public void UpdateTest(){
        // Reuses the exit dialog layout with the promotion row hidden; touching outside does not
        // close it, though the back key still can.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        LinearLayout ll_promote = (LinearLayout) dialog.findViewById(R.id.ll_promote);
        ll_promote.setVisibility(View.GONE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);


        // Any difference from the cached version shows the dialog, whether the stored value is
        // higher or lower; for example, stored "v2204" against AppVersion "v2203" shows it, and an
        // equal "v2203" skips it.
        if (!AppVersion.equals(version))
        {
            TextView text2 = (TextView)dialog.findViewById(R.id.txtcontent);
            Button btnYes = (Button)dialog.findViewById(R.id.btnYes);
            Button btnNo = (Button)dialog.findViewById(R.id.btnNo);

            btnYes.setText("تحميل التحديث");
            text2.setTextSize(20);


            // Only "forced" and "not forced" are handled; any other value leaves the No button
            // with its layout text and a tap on it does nothing.
            if(update_type.equals("forced")){
                btnNo.setText("خروج");
            }else if (update_type.equals("not forced")){
                btnNo.setText("لاحقاً");
            }

            text2.setText("لقد تم تحديث التطبيق ! حمل الآن النسخة الجديدة مجاناً عبر زر التحميل");


            // Opens update_url in a viewer and finishes the home screen in both update modes.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(update_url));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    startActivity(it);

                    finish();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Forced mode leaves the app on No; not forced only closes the dialog so the
                    // home screen stays usable.
                    if(update_type.equals("forced")){
                        exit = true;
                        InterstitialAdsShow();
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }else if (update_type.equals("not forced")){
                        dialog.dismiss();
                    }
                }
            });

            dialog.show();

        }else  dialog.dismiss();


    }



    //////pub

    public void ShowPubTest(){
        // The image is requested before the status check, so Picasso loads pub_image even when the
        // popup is not shown.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.promote_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        pub_imageview = (ImageView) dialog.findViewById(R.id.pub_imageview);
        Picasso.with(getBaseContext()).load(pub_image.toString()).into(pub_imageview);
        ImageView close_dg = (ImageView) dialog.findViewById(R.id.close_dg);


        // Only the exact value "on" shows the popup; the OK button opens PromoteActivity and the
        // close icon just dismisses it.
        if (pub_statut.equals("on"))
        {
            final  Button btnOk = (Button)dialog.findViewById(R.id.btnOk);

            close_dg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(MainActivity.this, PromoteActivity.class);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    startActivity(it);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }else  dialog.dismiss();


    }




    // testant l'internet
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    /**
     * When offline, shows a dialog whose OK button finishes the activity; onCreate keeps running
     * behind it.
     */
    public void isOnline() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.nosignal_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        if(!isNetworkConnected())
        {
            TextView text2 = (TextView)dialog.findViewById(R.id.txtcontent);
            final Button btnOk = (Button)dialog.findViewById(R.id.btnOk);
            text2.setTextSize(20);
            text2.setText("الرجاء تفعيل خدمة الانترنت ثم أعد فتح التطبيق ");
            dialog.show();
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }else  dialog.dismiss();

    }













}
