/*
 * Lists the entries under "pasta_mods/cleo" in a RecyclerView and keeps them in step with the
 * database while the view exists. carregarFilmes attaches a value listener that rebuilds the
 * shared filmes list and refreshes the adapter built on that same list, and onDestroyView detaches
 * it. A tap creates a BottomSheet for the item and shows the preloaded interstitial. A long press
 * opens DownloadActivity with the item and the category "mods". A failed read is logged and also
 * reported in a toast through mostrar.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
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

public class CleoFragment extends Fragment {



    private RecyclerView recyclerFilmes;
    /**
     * Shared with adapterFilmes: the listener refills this list and the adapter reads it, so it
     * has to remain the same object.
     */
    private List<Filme> filmes = new ArrayList<>();
    private Adapter_filmes adapterFilmes;
    private DatabaseReference firebaseRef;
    private DatabaseReference filmesRef;
    /**
     * Kept so onDestroyView can remove exactly the listener that carregarFilmes added.
     */
    private ValueEventListener valueEventListener;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    InterstitialAd interstitialAd;
    /**
     * Created in each onCreateView together with dialogLayout; openBottomSheet reuses both.
     */
    BottomSheetDialog bottomSheetDialog;
    View dialogLayout;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_cleo, container, false);

        //carregar interstitial
        interstitialAd = AdsMostrar.carregarInterstitial(getContext());

        // Database callbacks run later on the main thread, so adapterFilmes is created below before
        // onDataChange can use it.
        carregarFilmes();
        // Built from getContext(), so it is created in onCreateView, where the fragment is
        // attached to its activity.
        bottomSheetDialog =
                new BottomSheetDialog(getContext());
        // Inflated without a parent; the sheet becomes its parent when openBottomSheet sets it as
        // content.
        dialogLayout = getLayoutInflater().inflate(R.layout.modal_form, null);

        //config RecyclerView

        recyclerFilmes = view.findViewById(R.id.recyclerFilmes);

        //configurar adapater
        recyclerFilmes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter changes do not alter the RecyclerView's own size, so it can skip re-measuring
        // itself on updates.
        recyclerFilmes.setHasFixedSize(true);
        adapterFilmes = new Adapter_filmes(filmes);
        recyclerFilmes.setAdapter(adapterFilmes);
        recyclerFilmes.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerFilmes, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes filmes directly, matching the adapter because both read the
                // same list.
                new BottomSheet(getLayoutInflater(),getContext(),filmes.get(position));
                // The interstitial loaded at the start of onCreateView is shown right after the
                // sheet is built, on every tap.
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
                intent.putExtra("tipo", "mods");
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
                .child("cleo");

        // While the view exists, every change to "cleo" rebuilds the list.
        valueEventListener = filmesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The snapshot contains the whole node, so the list is rebuilt from scratch: 5
                // children under "cleo" give exactly 5 rows, with no duplicates from earlier
                // reads.
                filmes.clear();

                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    filmes.add(ds.getValue(Filme.class));
                }
                // A full refresh, since no per-item changes are tracked.
                adapterFilmes.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // Logs the exception's message, then shows the error details to the user; the list
                // keeps its previous rows.
                Log.i("ERRO" ,databaseError.toException().getMessage() );
                mostrar("erro ao carregar "+ databaseError.getDetails());

            }
        });

    }

    /**
     * Shows a short toast with the given text, using the fragment's current context.
     */
    public void mostrar(String mensagem){

        Toast.makeText(getContext(), mensagem, Toast.LENGTH_SHORT).show();

    }

    /**
     * Sets the reusable layout as the sheet's content and shows it. When filme is non-null, it
     * then fills the picture and name, looking the views up in dialogLayout rather than the
     * fragment's own view. The download button gets an empty handler.
     */
    private void openBottomSheet(Filme filme) {
        // on below line we are setting
        // content view to bottom sheet
        bottomSheetDialog.setContentView(dialogLayout);
        bottomSheetDialog.show();

        ImageView imageView = dialogLayout.findViewById(R.id.imagemModal);
        Button button = dialogLayout.findViewById(R.id.buttonDownloadModal);
        TextView nome = dialogLayout.findViewById(R.id.textViewNomeModal);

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
