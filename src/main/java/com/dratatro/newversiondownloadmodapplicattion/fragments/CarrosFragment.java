/*
 * Lists the entries stored under "pasta_mods/carros" in a RecyclerView and keeps them live while
 * the view exists. carregarFilmes attaches a value listener that refills the shared filmes list
 * and notifies the adapter that wraps that same list, and onDestroyView detaches it. A tap builds
 * a BottomSheet for the item and shows the preloaded interstitial ad. A long press opens
 * DownloadActivity with the item and the category "carros".
 */
package com.dratatro.newversiondownloadmodapplicattion.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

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

public class CarrosFragment extends Fragment {

    private RecyclerView recyclerFilmes;
    /**
     * Shared with adapterFilmes: the listener edits this list and the adapter reads it, so it has
     * to stay the same object.
     */
    private List<Filme> filmes = new ArrayList<>();
    private Adapter_filmes adapterFilmes;
    private DatabaseReference firebaseRef;
    private DatabaseReference filmesRef;
    /**
     * Kept so onDestroyView can detach exactly this listener.
     */
    private ValueEventListener valueEventListener;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    InterstitialAd interstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_carros, container, false);

        // Database callbacks run later on the main thread, so adapterFilmes is created below before
        // onDataChange can use it.
        carregarFilmes();

        //carregar interstitial
        interstitialAd = AdsMostrar.carregarInterstitial(getContext());


        //config RecyclerView


        recyclerFilmes = view.findViewById(R.id.recyclerSeries);

        //configurar adapater
        recyclerFilmes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        recyclerFilmes.setHasFixedSize(true);
        adapterFilmes = new Adapter_filmes(filmes);
        recyclerFilmes.setAdapter(adapterFilmes);
        recyclerFilmes.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerFilmes, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes filmes directly, which matches the adapter because both use the
                // same list.
                new BottomSheet(getLayoutInflater(),getContext(),filmes.get(position));
                // The interstitial loaded in onCreateView is shown right after the sheet is built,
                // on every tap.
                interstitialAd.show();

            }

            // This overload belongs to the listener interface and is left empty here.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onLongItemClick(View view, int position) {
                // Opens the details screen for this row, with the tab's category.
                Intent intent = new Intent(getContext(), DownloadActivity.class);
                // Filme is passed as an intent extra, so it has to be Serializable or Parcelable
                // for putExtra to accept it.
                intent.putExtra("mods", filmes.get(position));
                intent.putExtra("tipo", "carros");
                startActivity(intent);
            }
        }));


        return  view;
    }

    @Override
    public void onDestroyView() {
        // The listener is added with each new view, so it is removed with the view.
        filmesRef.removeEventListener(valueEventListener);
        super.onDestroyView();
    }

    private void carregarFilmes() {
        //config Referencia Firebase

        firebaseRef = ConfiguracaoFirebase.getReferenciaFirebase();
        filmesRef = firebaseRef
                .child("pasta_mods")
                .child("carros");


        // While the view exists, every change to the node reloads the whole list.
        valueEventListener = filmesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The snapshot holds the whole node, so the list is rebuilt from scratch: a node
                // with 3 children yields exactly 3 rows after every change.
                filmes.clear();

                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    filmes.add(ds.getValue(Filme.class));
                }
                // A full refresh, since no per-item changes are tracked.
                adapterFilmes.notifyDataSetChanged();

            }

            // Errors are ignored, and the list keeps its last contents.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }



    /**
     * Shows a short toast using the fragment's current context.
     */
    public void mostrar(String mensagem){

        Toast.makeText(getContext(), mensagem, Toast.LENGTH_SHORT).show();

    }




}
