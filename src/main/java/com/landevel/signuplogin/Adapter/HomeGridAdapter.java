/*
 * Shows users in a grid built from three parallel lists of names, image URLs and user ids, all
 * indexed by the same position. The count comes from the name list, so the other two must be at
 * least as long. Tapping a cell replaces content_frame with a UserProfile fragment that receives
 * the cell's user id under "USERID".
 */
package com.landevel.signuplogin.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.landevel.signuplogin.Fragment.UserProfile;
import com.landevel.signuplogin.R;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseAdapter {
    private Context mContext;
    private final ArrayList<String> name;
    private final ArrayList<String> Imageid;
    private final ArrayList<String> userID;
    FragmentManager fragmentManager;

    public HomeGridAdapter(Context c, ArrayList<String> nameArry, ArrayList<String> imageArry, ArrayList<String> userArry, FragmentManager frgmngr) {
        mContext = c;
        Imageid = imageArry;
        name = nameArry;
        userID = userArry;
        fragmentManager = frgmngr;

    }

    @Override
    public int getCount() {
        return name.size();
    }

    /**
     * Returns no item and id 0 for every position, so callers cannot get data from the adapter
     * through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View grid;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled cell is reused as is; only a missing one is inflated.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.single_home_grid, null);

        } else {
            grid = convertView;
        }

        // bind on every call so recycled cells show the current item
        LinearLayout openSingle = (LinearLayout) grid.findViewById(R.id.open_single);
        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        CircularImageView imageView = (CircularImageView) grid.findViewById(R.id.grid_image);

        textView.setText(name.get(position));
        Picasso.with(mContext).load(Imageid.get(position)).into(imageView);
        // A new listener is set on each bind, replacing the one from the cell's previous position.
        openSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new UserProfile();
                Bundle bundle = new Bundle();
                bundle.putString("USERID", userID.get(position));
                fragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                // The transaction is committed without addToBackStack.
                ft.commit();
            }
        });

        return grid;
    }
}
