/*
 * Shows a list of User objects as rows that each hold one image loaded with Picasso from the
 * user's image value. The list handed to the constructor becomes both the adapter's backing data
 * and the source for getCount and getView, so both read the same list. getView reuses recycled row
 * views through a ViewHolder tag, so each image view is looked up only once per inflated row.
 */
package adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import master.cutting.cuttingmaster.R;

public class AddDeviceAdpter extends ArrayAdapter implements View.OnClickListener {
    private Typeface tf;
    LayoutInflater vi;
    int Resource;
    AddDeviceAdpter adpter;
    ArrayList<User> usersList;
    SQLiteDatabase db = null;
    Context context;
    String text;


    /**
     * The objects list is stored untyped and read as User in getView, so every element must be a
     * User or the read fails with a ClassCastException.
     */
    public AddDeviceAdpter(Context context, int textViewResourceId,
                           ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.usersList = objects;
        Resource = textViewResourceId;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // ImageView is cached in a holder stored as the view's tag; recycled rows reuse that tag
        // instead.
        if (v == null) {

            v = vi.inflate(Resource, parent, false);
            holder = new ViewHolder();

            holder.image = (ImageView) v.findViewById(R.id.imageView3);

            v.setTag(holder);
        } else {

            holder = (ViewHolder) v.getTag();
        }

        final User user = usersList.get(position);


        // fit() scales the image to the ImageView's measured size, and loading into a recycled
        // holder's ImageView replaces whatever request earlier targeted that same view.
        Picasso.with(context)
                .load(user.getImage())
                .fit()
                .into(holder.image);




        return v;
    }

    public class ViewHolder {

        public ImageView image;
    }


    /**
     * Reads the size from usersList, the same list passed to the superclass, so the row count
     * follows changes made to that list.
     */
    @Override
    public int getCount() {
        return usersList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        notifyDataSetChanged();
        return context;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
    }

}
