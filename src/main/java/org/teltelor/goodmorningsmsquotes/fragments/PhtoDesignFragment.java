/*
 * Shows Common.bitmap and routes its three buttons. Effects and Text each replace cantainer1 with
 * their own screen and push onto the back stack, and Share writes the image to external storage
 * and hands it to a chooser. Back rebuilds this view from Common.bitmap, so changes the other
 * screens store there appear on return.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.Common;

/**
 * Design screen: shows Common.bitmap, leads to Effects and Text, and shares the designed image.
 */
public class PhtoDesignFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_design, container, false);
        getActivity().setTitle("Photo Design");
        ((ImageView) rootView.findViewById(R.id.imgDesign)).setImageBitmap(Common.bitmap);
        rootView.findViewById(R.id.btnEffects).setOnClickListener(this);
        rootView.findViewById(R.id.btnText).setOnClickListener(this);
        rootView.findViewById(R.id.btnShare).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEffects:
                open(new TabCurveFragment());
                break;
            case R.id.btnText:
                open(new TextFragment());
                break;
            case R.id.btnShare:
                share();
                break;
        }
    }

    private void open(Fragment fragment) {
        // Adding to the back stack makes Back return to this design screen rather than to the
        // screen before it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.cantainer1, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Saves the designed image as a PNG beside the shared images and offers it to other apps.
     */
    private void share() {
        // Every share writes the same design.png and replaces the previous file. mkdirs just
        // returns false when the folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Good Morning/");
        dir.mkdirs();
        File file = new File(dir, "design.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            Common.bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Share Fail", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The stream extra is a file URI to the PNG just written, and the chooser lets the user
        // pick the receiving app each time.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        shareIntent.setType("image/png");
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
