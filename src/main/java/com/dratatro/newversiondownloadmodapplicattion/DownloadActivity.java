/*
 * Shows one downloadable item passed in the launching intent and lets the user download it and
 * read a guide for it. onCreate binds the views, starts a banner ad and an interstitial ad, reads
 * a Filme and a tipo string from the extras, fills the text and image views, and loads a guide
 * page chosen by tipo into a JavaScript-enabled WebView. Four language labels switch the page by
 * rewriting the shared url field, and the browser button opens whatever url holds at that moment.
 * Pressing back shows the interstitial if it has loaded, and closing that ad finishes the
 * activity. A separate save path pulls bytes from Firebase Storage and writes them under external
 * storage.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;
import com.dratatro.newversiondownloadmodapplicattion.helper.AdsMostrar;
import com.dratatro.newversiondownloadmodapplicattion.helper.FazerDownload;
import com.dratatro.newversiondownloadmodapplicattion.model.Filme;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadActivity extends AppCompatActivity {
    private TextView caminho;
    private TextView nome;
    private TextView tamanho;
    private TextView autor;
    private ImageView imageView;
    /**
     * Item read from the "mods" extra. Its name, photo link, size and author fill the screen, and
     * its storage reference name and file name feed the download button.
     */
    Filme mod;
    private Bundle bundle;
    private String TAG = "TEST_TT";
    private ProgressDialog progressDialog;
    private Button buttonBaixa;
    private InterstitialAd interstitialAd;
    private TextView pt, rs,en, es;
    private AdView adView;
    private WebView webView;

    private Button openBrowser;
    /**
     * Guide page shared by every WebView load and by the browser button. Each language click
     * overwrites it before loading.
     */
    private String url;
    /**
     * Category read from the "tipo" extra. Only "mods", "carros", "skins" and "boats" select a
     * page; any other value leaves url unchanged.
     */
    private String tipo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // If the ad has not finished loading when back is pressed, showInterstitial skips it and
        // the user leaves without an ad.
        interstitialAd = AdsMostrar.carregarInterstitial(getApplicationContext());
        webView = findViewById(R.id.webview);
        nome = findViewById(R.id.textViewNomeDownload);
        imageView = findViewById(R.id.imageViewDownload);
        tamanho = findViewById(R.id.textViewTamanhoDownload);
        autor = findViewById(R.id.textViewAutorDownload);
        buttonBaixa = findViewById(R.id.buttonBaixar);
        caminho = findViewById(R.id.textViewCaminho);
        openBrowser = findViewById(R.id.openOnBrowser);
        pt = findViewById(R.id.pt);
        en = findViewById(R.id.en);
        es = findViewById(R.id.es);
        rs = findViewById(R.id.rs);
        MobileAds.initialize(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView.getSettings().setJavaScriptEnabled(true);

        openBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current url to any app that handles ACTION_VIEW, so the last guide
                // loaded in the WebView is the one that opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // Uses the same category-to-page mapping as the first load. For example, tipo "carros"
        // gives carrospt.html.
        pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipo.equals("mods")) {
                    url = "https://guides.example/arena/modpt.html";
                } else if (tipo.equals("carros")) {
                    url = "https://guides.example/arena/carrospt.html";
                } else if (tipo.equals("skins")) {
                    url = "https://guides.example/arena/skinspt.html";
                } else if (tipo.equals("boats")) {
                    url = "https://guides.example/arena/boatspt.html";
                }
                webView.loadUrl(url);
                openBrowser.setVisibility(View.VISIBLE);
            }
        });
        // Uses the rs page family. For example, tipo "skins" gives skinsrs.html.
        rs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipo.equals("mods")) {
                    url = "https://guides.example/arena/modsrs.html";
                } else if (tipo.equals("carros")) {
                    url = "https://guides.example/arena/carrosrs.html";
                } else if (tipo.equals("skins")) {
                    url = "https://guides.example/arena/skinsrs.html";
                } else if (tipo.equals("boats")) {
                    url = "https://guides.example/arena/boatsrs.html";
                }
                webView.loadUrl(url);
                openBrowser.setVisibility(View.VISIBLE);
            }
        });
        // Here "mods" goes to helpcleo.html instead of a per-language page, while the other
        // categories get their own es page.
        es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipo.equals("mods")) {
                    url = "https://guides.example/arena/helpcleo.html";
                } else if (tipo.equals("carros")) {
                    url = "https://guides.example/arena/carroses.html";
                } else if (tipo.equals("skins")) {
                    url = "https://guides.example/arena/skinses.html";
                } else if (tipo.equals("boats")) {
                    url = "https://guides.example/arena/boatses.html";
                }
                webView.loadUrl(url);
                openBrowser.setVisibility(View.VISIBLE);
            }
        });
        // All four categories map to the same helpcleo.html page.
        en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipo.equals("mods")) {
                    url = "https://guides.example/arena/helpcleo.html";
                } else if (tipo.equals("carros")) {
                    url = "https://guides.example/arena/helpcleo.html";
                } else if (tipo.equals("skins")) {
                    url = "https://guides.example/arena/helpcleo.html";
                } else if (tipo.equals("boats")) {
                    url = "https://guides.example/arena/helpcleo.html";
                }
                webView.loadUrl(url);
                openBrowser.setVisibility(View.VISIBLE);
            }
        });



        // The listeners above read tipo and mod only when clicked, so setting them here, after
        // registration, is early enough.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mod = (Filme) bundle.getSerializable("mods");
            tipo = (String) bundle.getSerializable("tipo");
            if (mod != null) {
                nome.setText(mod.getNome());
                // Picasso fetches the photo asynchronously and puts it into imageView when it
                // arrives.
                Picasso.get().load(mod.getLinkFoto()).into(imageView);
                tamanho.setText(mod.getTamanho());
                autor.setText(mod.getAutor());
            }
        }
        // The first page shown follows the pt mapping, so opening the screen with tipo "boats"
        // loads boatspt.html.
        if (tipo.equals("mods")) {
            url = "https://guides.example/arena/modpt.html";
        } else if (tipo.equals("carros")) {
            url = "https://guides.example/arena/carrospt.html";
        } else if (tipo.equals("skins")) {
            url = "https://guides.example/arena/skinspt.html";
        } else if (tipo.equals("boats")) {
            url = "https://guides.example/arena/boatspt.html";
        }
        webView.loadUrl(url);
        // url is already set at this point, so the browser button can be shown from the start.
        openBrowser.setVisibility(View.VISIBLE);

        buttonBaixa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download itself is done by the FazerDownload helper. The text set next only
                // shows a path built from the public Downloads folder, the "MODs gta san"
                // subfolder and the item's file name.
                FazerDownload.baixar(getApplicationContext(), mod.getRefNome(), mod.getNomeArquivo());
                caminho.setText("caminho: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/MODs gta san/" + mod.getNomeArquivo());

            }
        });
        // Only onAdClosed acts. It finishes the activity after the user dismisses the
        // interstitial.
        interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded() {
          }

          @Override
          public void onAdFailedToLoad(int i) {
              super.onAdFailedToLoad(i);
          }

          @Override
          public void onAdOpened() {
          }

          @Override
          public void onAdClosed() {
              finish();
          }

          @Override
          public void onAdLeftApplication() {
          }

          @Override
          public void onAdClicked() {
          }
      });
    }


    @Override
    public void onBackPressed() {
        // The ad is shown first, and the default back handling then runs.
        showInterstitial();
        super.onBackPressed();
    }

    private void showInterstitial()
    {
        // The ad is shown only if it has loaded; otherwise nothing happens.
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }
    /**
     * baixar is a path relative to the storage root, and logo becomes the name of the saved file.
     */
    private void baixar(String baixar, String logo) {

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference reference = storage.getReference();

        StorageReference imagemaser = reference.child(baixar);
        Log.i("TEST", imagemaser.toString());
        //recuperar...

        imagemaser.getBytes(1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // getBytes limits the download to 1024 * 1024 = 1,048,576 bytes, and a larger
                // object makes the task fail. On success, the whole array is passed to
                // setSalvarArquivo.
                setSalvarArquivo(bytes, logo);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }
    public void setSalvarArquivo(byte[] bytes, String logo) {
        // mkdir creates only the last folder, which is enough because the external storage root
        // itself already exists.
        File dir = new File(Environment.getExternalStorageDirectory() + "/MOD GTA SAN MOBILE");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOD GTA SAN MOBILE/" + logo);
        FileOutputStream outputStream;
        try {
            // Opening the stream this way replaces any existing file with the same name.
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.close();
            // progressDialog is dismissed only when one has been set.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // The dialog is built on the activity rather than the application context because a
            // dialog needs a window to attach to. It shows the full saved path.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Download");
            builder.setMessage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOD GTA SAN MOBILE/" + logo);
            // The OK handler is empty; the dialog closes by default when the button is pressed.
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            Toast.makeText(getApplicationContext(), "Arquivo salvo", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // FileOutputStream throws this when the file cannot be opened for writing, for example
            // when the folder could not be created. The user sees a toast and the message is
            // logged.
            Toast.makeText(getApplicationContext(), "Arquivo nao encontrado", Toast.LENGTH_SHORT).show();
            Log.i("CAPETA", e.getMessage());
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IOException e) {
            // Other write or close errors are only printed, so the user gets no toast or dialog.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
