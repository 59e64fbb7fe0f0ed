/*
 * Builds the main screen: a tab strip over four list fragments, a banner and a preloaded
 * interstitial ad, an Instagram link, and a one-time promotional dialog read from the Realtime
 * Database. onCreate wires the views and calls getAnuncio. That method's listener fills adsApp
 * from the "ads/app" node and detaches itself after the first snapshot. It then hands the first
 * entry to chamarAds when that entry's activation field is the string "true". getAnuncio sets
 * firebaseRef, adds and valueEventListener, and chamarAds and onDestroy read them, so getAnuncio
 * has to run in onCreate first. On API 23 and later the activity also asks for storage write
 * permission and closes itself if it is refused.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.squareup.picasso.Picasso;
import com.dratatro.newversiondownloadmodapplicattion.fragments.CarrosFragment;
import com.dratatro.newversiondownloadmodapplicattion.fragments.CleoFragment;
import com.dratatro.newversiondownloadmodapplicattion.fragments.OutrosFragment;
import com.dratatro.newversiondownloadmodapplicattion.fragments.SkinsFragment;
import com.dratatro.newversiondownloadmodapplicattion.helper.AdsMostrar;
import com.dratatro.newversiondownloadmodapplicattion.helper.ConfiguracaoFirebase;
import com.dratatro.newversiondownloadmodapplicattion.model.CustomAd;
import com.dratatro.newversiondownloadmodapplicattion.model.Filme;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    private TextView twitter;
    private TextView instagram;
    private AdView adView;
    private DatabaseReference firebaseRef;
    private DatabaseReference adds;
    /**
     * Registration returned by addValueEventListener in getAnuncio; the same object is passed back
     * to removeEventListener to detach it.
     */
    public ValueEventListener valueEventListener;
    /**
     * Rebuilt from each snapshot of "ads/app"; chamarAds is only ever called with index 0.
     */
    private List<CustomAd> adsApp = new ArrayList<CustomAd>();
    /**
     * Request code that ties the permission prompt in onCreate to the answer checked in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_CODE_STORAGE = 1000;
    /**
     * The ad currently in the dialog; the button's click handler reads its link from here after
     * chamarAds has returned.
     */
    private CustomAd adApp;
    private AlertDialog dialogAds;
    private TextView faallow;
    private ViewPager viewPager;
    private SmartTabLayout smartTabLayout;
    InterstitialAd interstitialAd;
    BottomSheetDialog bottomSheetDialog;
    View dialogLayout;
    Button button;
    StorageReference storageReference;
    StorageReference ref;
    FirebaseStorage firebaseStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The sheet and its content view are created once here and reused by every openBottomSheet
        // call.
        bottomSheetDialog =
                new BottomSheetDialog(this);
        dialogLayout = getLayoutInflater().inflate(R.layout.modal_form, null);
        // Elevation, title and icon are set, but the last call hides the bar, so none of them is
        // visible while it stays hidden.
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle("Fallow @exampleuser");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.cleo);
        getSupportActionBar().hide();


        //inserório
        interstitialAd = AdsMostrar.carregarInterstitial(getApplicationContext());


        instagram = findViewById(R.id.textViewInstagram);
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;

                // getPackageInfo throws NameNotFoundException when the Instagram app is not
                // installed; that jump to the catch is what picks the plain browser URL instead of
                // the app-style link.
                try {
                    getPackageManager()
                            .getPackageInfo("com.instagram.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleuser"));
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/exampleuser"));
                }
                startActivity(intent);
            }
        });


        adView = findViewById(R.id.adView);
        // The Mobile Ads SDK is initialized before AdsMostrar requests the banner on the next
        // line.
        MobileAds.initialize( MainActivity.this,"YOUR_ADMOB_APP_ID");
        AdsMostrar.mostrarBanner(MainActivity.this,adView);
        // Every callback only forwards to the superclass, so this listener adds no behaviour of
        // its own.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });


        // Starts the remote-ad read; it has to run before onDestroy, which removes the listener
        // through adds.
        getAnuncio();

        viewPager = findViewById(R.id.viewpager);
        smartTabLayout = findViewById(R.id.viewpagertab);

        // Tabs appear in insertion order, from index 0 "mods" (CleoFragment) to index 3 "boats"
        // (OutrosFragment); the adapter instantiates each fragment from its class.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(MainActivity.this)
                        .add("mods", CleoFragment.class)
                        .add("cars", CarrosFragment.class)
                        .add("skins", SkinsFragment.class)
                        .add("boats",OutrosFragment.class)
                        .create()
        );

        viewPager.setAdapter(fragmentPagerItemAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so setAdapter has to come
        // first.
        smartTabLayout.setViewPager(viewPager);

        //ver permissao para salvar o aPK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime storage permission exists only from API 23; on older versions the check is
            // skipped because the permission is granted at install time.
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if(permission != PackageManager.PERMISSION_GRANTED){
                // The answer arrives asynchronously in onRequestPermissionsResult, tagged with
                // REQUEST_CODE_STORAGE.
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },REQUEST_CODE_STORAGE);
            }
        }


    }

    /**
     * Shows a single remote ad in a dialog. Expects firebaseRef and valueEventListener to have
     * been set by getAnuncio.
     */
    private void chamarAds(CustomAd customAd) {

        firebaseRef.removeEventListener(valueEventListener);

        adApp = customAd;

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this );

        View view = getLayoutInflater().inflate(R.layout.dialog_loading,null);

        builder.setCancelable( false );

        Button button = view.findViewById(R.id.button);
        ImageView capa = view.findViewById(R.id.profile_image);
        TextView textViewNome = view.findViewById(R.id.textViewNome);
        TextView textViewDescricao = view.findViewById(R.id.textViewDescricao);

        // Picasso loads the cover asynchronously, so the dialog can appear before its image does.
        Picasso.get()
                .load(adApp.getFoto())
                .into(  capa );

        textViewNome.setText( adApp.getNome() );
        textViewDescricao.setText( adApp.getDescricao() );


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!adApp.getGooglePlayLink().equals("aviso")){
                    abrirPlayStore(adApp.getGooglePlayLink());
                }


                // The dialog closes in both cases, after any store activity has been started.
                dialogAds.dismiss();
            }
        });

        builder.setView(view);
        // This overrides the earlier setCancelable(false), so back press or a tap outside also
        // closes the dialog.
        builder.setCancelable( true );

        // Kept in dialogAds so the button handler can dismiss it.
        dialogAds = builder.create();
        dialogAds.show();
    }

    private void abrirPlayStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void getAnuncio(){

        firebaseRef = ConfiguracaoFirebase.getReferenciaFirebase();
        adds = firebaseRef
                .child("ads")
                .child("app");
        // The listener removes itself after its first snapshot, so later edits to "ads/app" are
        // not shown while the activity runs.
        valueEventListener = adds.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Cleared first so one snapshot never adds to entries left from an earlier one.
                adsApp.clear();

                for(DataSnapshot dados : dataSnapshot.getChildren()) {
                    adsApp.add(dados.getValue(CustomAd.class));
                }

                adds.removeEventListener(valueEventListener);

                // An empty node shows nothing; otherwise only the first child in snapshot order is
                // considered, and only if its activation field is exactly "true".
                if(adsApp.size() != 0){
                    CustomAd ad = adsApp.get(0);
                    if( ad.getAtivado().equals("true") ){
                        chamarAds(ad);
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one refused by database rules, is only logged and no
                // dialog appears.
                Log.i("DESGRACA",databaseError.getMessage());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Until the first snapshot arrives the ad listener is still attached.
        adds.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    public void openTwitterPage(String profileName) {
        Intent intent = null;

        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + profileName));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + profileName));
        }

        this.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denial, or an interrupted request with no result, closes the activity, so the screen
        // cannot be used without the storage permission.
        if (requestCode == REQUEST_CODE_STORAGE) {
            // Only the first result is checked, since exactly one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permissao concedida", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permissao nao concedida", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Sets the shared layout as the sheet's content and shows it. A non-null filme fills the
     * picture and the name; with null, the layout keeps whatever it already holds. The download
     * button gets an empty handler.
     */
    private void openBottomSheet(Filme filme) {
        // on below line we are setting
        // content view to bottom sheet
        bottomSheetDialog.setContentView(dialogLayout);

        bottomSheetDialog.show();

        ImageView imageView = dialogLayout.findViewById(R.id.imagemModal);
        Button button = dialogLayout.findViewById(R.id.buttonDownloadModal);
        TextView nome = dialogLayout.findViewById(R.id.textViewNomeDownload);

        if(filme != null){
            Picasso.get()
                    .load(filme.getLinkFoto())
                    .into(imageView);

            nome.setText(filme.getNome());
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
