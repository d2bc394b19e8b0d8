/*
 * Shows a non-cancelable dialog fragment with an image loaded by Picasso and two buttons. valider
 * opens urlad in a viewer, and quiter ends the process when qte is true or otherwise dismisses the
 * dialog. Both constructor and onCreateView fill the same fields, so the button handlers work
 * whichever path created the instance.
 */
package com.pelletix.myadslibrary;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class popads extends DialogFragment implements View.OnClickListener{

    View mypopad;
    ImageView imgview;
    Button valider,quiter;

    String title,urlad,img;
    Boolean qte;
    Context context;

    /**
     * Values are kept in fields and in the arguments. The empty constructor, used when the system
     * re-creates the dialog, leaves the fields unset until onCreateView reads the arguments.
     */
    @SuppressLint("ValidFragment")
    public popads(String title,String urlad,Boolean qte,String img,Context context) {
        this.title=title;
        this.urlad=urlad;
        this.qte=qte;
        this.img=img;
        this.context=context;
        Bundle args=new Bundle();
        args.putString("title",title);
        args.putString("urlad",urlad);
        args.putBoolean("qte",qte);
        args.putString("img",img);
        setArguments(args);
    }

    public popads() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null context marks an instance built by the empty constructor, so values come from the
        // arguments and the host activity serves as the context.
        if(context==null){
            Bundle args=getArguments();
            title=args.getString("title");
            urlad=args.getString("urlad");
            // getBoolean yields false when the key is absent, which makes quiter only dismiss.
            qte=args.getBoolean("qte");
            img=args.getString("img");
            context=getActivity();
        }

        // Back presses and outside taps no longer close the dialog, leaving the two buttons as the
        // only way out.
        setCancelable(false);

        mypopad = inflater.inflate(R.layout.popad, container, false);

        valider=mypopad.findViewById(R.id.valider);
        quiter=mypopad.findViewById(R.id.quiter);
        imgview=mypopad.findViewById(R.id.imgad);

        valider.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlad));
                    context.startActivity(browserIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        quiter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if(qte){
                    System.exit(0);
                }else {
                    dismiss();
                }
            }
        });

        // Loads asynchronously; the view is returned before the image arrives.
        Picasso.with(context).load(img).into(imgview);

        getDialog().setTitle(title);
        return mypopad;
    }

    @Override
    public void onClick(View view) {

    }
}
