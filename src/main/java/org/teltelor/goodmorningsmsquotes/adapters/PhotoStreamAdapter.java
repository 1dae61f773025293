/*
 * Adapts a list of ImagesBean for a grid, reusing a recycled cell when one is offered and
 * inflating layoutResourceId otherwise. Picasso then fetches each image by URL into the cell.
 */
package org.teltelor.goodmorningsmsquotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.network.AppConst;

/**
 * Grid of images, each cell loaded from AppConst.ImgUrl plus the bean's name. The cell layout's
 * root is the ImageView.
 */
public class PhotoStreamAdapter extends ArrayAdapter<ImagesBean> {
    private int layoutResourceId;

    public PhotoStreamAdapter(Context context, int resource, ArrayList<ImagesBean> images) {
        super(context, resource, images);
        layoutResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false));
        // Loading into a recycled ImageView makes Picasso drop that view's earlier request, so a
        // fast scroll does not show an old image in a reused cell.
        Picasso.with(getContext()).load(AppConst.ImgUrl + getItem(position).getName()).into(imageView);
        return imageView;
    }
}
