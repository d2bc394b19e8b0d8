/*
 * Shows a File array in a RecyclerView. The array is held by reference, so the caller sets the
 * order and the row count follows its length.
 */
package com.pelletix.Tumbloader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

/**
 * One row a file, in the array's order, showing the file's name.
 */
public class whatsapp_Adapter extends RecyclerView.Adapter<whatsapp_Adapter.ViewHolder> {

    Context context;
    File[] files;

    public whatsapp_Adapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root view of whatsapp_item to be a TextView, or it throws
        // ClassCastException. attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.whatsapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(files[position].getName());
    }

    @Override
    public int getItemCount() {
        // A null array throws here, and an empty one gives no rows.
        return files.length;
    }
}
