/*
 * Shows the records stored under pasta_mods/outros in Firebase Realtime Database as a vertical
 * list, and keeps that list live while the view exists. onCreateView attaches the database
 * listener, builds the RecyclerView over the filmes list and wires the taps. A tap opens a
 * BottomSheet for the row and shows an interstitial, and a long press starts DownloadActivity.
 * Each database change clears filmes, refills it from the snapshot and notifies the adapter.
 * onDestroyView detaches the listener, so each created view pairs one attach with one detach.
 */
package com.dratatro.newversiondownloadmodapplicattion.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.dratatro.newversiondownloadmodapplicattion.DownloadActivity;
import com.dratatro.newversiondownloadmodapplicattion.R;
import com.dratatro.newversiondownloadmodapplicattion.adapter.Adapter_filmes;
import com.dratatro.newversiondownloadmodapplicattion.helper.AdsMostrar;
import com.dratatro.newversiondownloadmodapplicattion.helper.BottomSheet;
import com.dratatro.newversiondownloadmodapplicattion.helper.ConfiguracaoFirebase;
import com.dratatro.newversiondownloadmodapplicattion.listening.RecyclerItemClickListener;
import com.dratatro.newversiondownloadmodapplicattion.model.Filme;

import java.util.ArrayList;
import java.util.List;

public class OutrosFragment extends Fragment {

    private RecyclerView recyclerFilmes;
    private DatabaseReference firebaseRef;
    /**
     * filmesRef and valueEventListener are kept so that onDestroyView detaches exactly the
     * listener carregarFilmes attached.
     */
    private DatabaseReference filmesRef;
    private ValueEventListener valueEventListener;


    private Adapter_filmes adapterFilmes;
    /**
     * Created here and never reassigned: the adapter is built over this instance, and onDataChange
     * refills it in place.
     */
    private List<Filme> filmes = new ArrayList<>();
    private ClipboardManager myClipboard;
    private ClipData myClip;




    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public OutrosFragment(){};

    InterstitialAd interstitialAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa, container, false);

        // A new interstitial is requested each time the view is created, and later taps show it.
        interstitialAd = AdsMostrar.carregarInterstitial(getContext());


        // Called before adapterFilmes exists. onDataChange uses the adapter, so this relies on the
        // database delivering its callbacks later on the main thread, after this method has
        // returned.
        carregarFilmes();

        recyclerFilmes = view.findViewById(R.id.recyclerAnimes);
        recyclerFilmes.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerFilmes.setHasFixedSize(true);

        adapterFilmes = new Adapter_filmes(filmes);
        recyclerFilmes.setAdapter(adapterFilmes);

        recyclerFilmes.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                recyclerFilmes,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // position indexes filmes directly, so it has to match the rows the
                        // adapter is showing. The sheet shows itself from its constructor.
                        new BottomSheet(getLayoutInflater(), getContext(), filmes.get(position));
                        interstitialAd.show();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        // Opens the details screen for this row, with the tab's category.
                        Intent intent = new Intent(getContext(), DownloadActivity.class);
                        intent.putExtra("mods", filmes.get(position));
                        // tipo is "boats" for this tab, while the rows come from the outros path.
                        intent.putExtra("tipo", "boats");
                        startActivity(intent);
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                }));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener is added with each new view, so it is removed with the view.
        filmesRef.removeEventListener(valueEventListener);
        super.onDestroyView();
    }

    /**
     * The listener stays attached while the view exists. It fires once with the current contents
     * and again after every change under the path.
     */
    private void carregarFilmes() {
        firebaseRef = ConfiguracaoFirebase.getReferenciaFirebase();
        filmesRef = firebaseRef.child("pasta_mods").child("outros");
        // addValueEventListener returns the listener passed to it, and that listener is stored for
        // removal.
        valueEventListener = filmesRef
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // Clearing first makes each firing replace the whole list, so repeated
                        // updates don't duplicate rows. An empty or missing path leaves the list
                        // empty.
                        filmes.clear();

                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            // Children are read in the snapshot's order, and each one is converted
                            // to a Filme.
                            filmes.add(ds.getValue(Filme.class));
                        }
                        adapterFilmes.notifyDataSetChanged();
                        // The log only reports whether anything was read; the list and the adapter
                        // are already updated either way.
                        if (filmes.size() == 0) {
                            Log.i("DESGRACA", "NAO RECUPEROU");

                        } else {
                            Log.i("DESGRACA", "RECUPEROU");

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On cancel, for example when the database rules deny the read, only the
                        // message is logged. filmes keeps its previous contents, and the listener
                        // gets no further events.
                        Log.i("DESGRACA", databaseError.getMessage());

                    }
                });
    }



    /**
     * Appends three Filme objects with identical fixed fields to filmes. It doesn't clear the list
     * or notify the adapter, and the next onDataChange clears them.
     */
    public void mostrar() {

        Filme f = new Filme();
        f.setNome("Discovery chanel");
        f.setLinkFoto("https://images.example/o/gta.jpg?alt=media&token=TOKEN_PLACEHOLDER");
        f.setNumeroDownload(34);
        f.setAutor("Marcos Andrade");
        filmes.add(f);

        Filme f2 = new Filme();
        f2.setNome("Discovery chanel");
        f2.setLinkFoto("https://images.example/o/gta.jpg?alt=media&token=TOKEN_PLACEHOLDER");
        f2.setNumeroDownload(34);
        f2.setAutor("Marcos Andrade");
        filmes.add(f2);

        Filme f3 = new Filme();
        f3.setNome("Discovery chanel");
        f3.setLinkFoto("https://images.example/o/gta.jpg?alt=media&token=TOKEN_PLACEHOLDER");
        f3.setNumeroDownload(34);
        f3.setAutor("Marcos Andrade");
        filmes.add(f3);
    }
}
