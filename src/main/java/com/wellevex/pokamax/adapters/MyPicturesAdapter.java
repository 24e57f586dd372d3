/*
 * Shows the user's pictures as a grid in one of three ways. A plain tap opens the full-screen
 * viewer at that picture. In pick mode a tap returns its URL as the activity result. Outside pick
 * mode a long press starts a contextual action mode for multi-select. In that mode taps go to
 * setSelected, which keeps each picture's selected flag, selectedList and the action mode subtitle
 * in step, and ends the mode when nothing is left selected. The mode's delete action removes the
 * selected pictures from the grid and asks Api to delete each one. Ending the mode by any route
 * clears the selection and turns selectMode off.
 */
package com.wellevex.pokamax.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.wellevex.pokamax.ActivityImageView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.MyPictures;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.views.SquareRelativeCheckableLayout;

import java.util.ArrayList;

public class MyPicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity ctx;
    private ArrayList<MyPictures> picList;
    /**
     * Pictures whose selected flag is set, in the order they were ticked; setSelected and doClear
     * keep the two in step.
     */
    private ArrayList<MyPictures> selectedList;
    private Api api;
    /**
     * The running action mode, or null outside select mode; setSelected uses it to update the
     * subtitle or finish the mode.
     */
    private ActionMode globalMode;
    private Boolean pick = false;
    /**
     * True between a long press and the end of the action mode; while set, taps toggle selection
     * instead of opening or returning a picture.
     */
    private Boolean selectMode = false;
    /**
     * Shown or hidden here only after a delete; the initial state is left to the caller.
     */
    private View emptyView;

    public MyPicturesAdapter(Activity ctxx, Boolean pickk, View ev) {
        ctx = ctxx;
        api = new Api(ctx);
        pick = pickk;

        picList = new ArrayList<>();

        selectedList = new ArrayList<>();

        emptyView = ev;
    }

    public void addPics(ArrayList<MyPictures> cl) {
        picList.clear();
        picList.addAll(cl);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top and scrolls there so a newly added picture is visible at once.
     */
    public void addPic(MyPictures cl, RecyclerView.LayoutManager layoutManager) {
        picList.add(0, cl);
        notifyItemInserted(0);
        layoutManager.scrollToPosition(0);
    }


    /**
     * Appends to the current list instead of replacing it, then redraws everything.
     */
    public void addMorePics(ArrayList<MyPictures> cl) {
        int prevPos = picList.size();
        picList.addAll(cl);
        notifyDataSetChanged();
    }

    /**
     * Toggles the picture and returns the subtitle to match the count: one shows the singular
     * string, three shows "3 " plus the plural string. Reaching zero finishes the mode, which
     * clears select mode through onDestroyActionMode.
     */
    private void setSelected(MyPictures data, int pos) {
        if (!data.getSelected()) {
            data.setSelected(true);
            selectedList.add(data);
        } else {
            data.setSelected(false);
            selectedList.remove(data);
        }

        if (globalMode != null && selectedList.size() == 1) {
            globalMode.setSubtitle(ctx.getString(R.string.mypics_select_one));
        }
        if (globalMode != null && selectedList.size() > 1) {
            globalMode.setSubtitle(selectedList.size() + " " + ctx.getString(R.string.mypics_select_multiple));
        }

        if (globalMode != null && selectedList.size() <= 0) {
            globalMode.finish();
        }

        // Rebinds only this row so its selection overlay appears or disappears.
        notifyItemChanged(pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is always 0, so this branch creates every holder.
        if (viewType == 0) {
            SquareRelativeCheckableLayout v = (SquareRelativeCheckableLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mypicture, parent, false);

            return new ViewHolderReg(v);

        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyPictures data = picList.get(position);
        ViewHolderReg holderReg = (ViewHolderReg) holder;


        // The overlay is set both ways because views are recycled from selected rows.
        if (data.getSelected()) {
            holderReg.select.setVisibility(View.VISIBLE);
        } else {
            holderReg.select.setVisibility(View.GONE);
        }

        // Shows a placeholder while loading, then cross-fades to the centre-cropped thumbnail.
        DrawableTransitionOptions dto = new DrawableTransitionOptions().crossFade();

            Glide.with(ctx).load(data.getThumb_url())
                    .placeholder(R.drawable.loading_card_dummy_rect)
                    .transition(dto)
                    .centerCrop()
                    .into(holderReg.pic);

    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;

    }

    private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView pic;
        public View select;

        public ViewHolderReg(SquareRelativeCheckableLayout itemView) {
            super(itemView);

            pic = (ImageView) itemView.findViewById(R.id.image);
            select = itemView.findViewById(R.id.item_mypicture_select);

            MaterialRippleLayout.on(pic)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleColor(ctx.getResources().getColor(R.color.blue))
                    .rippleAlpha(0.2f)
                    .rippleDuration(150)
                    .create();

            pic.setOnClickListener(this);
            // Without a long-press listener select mode cannot start, so pick mode has only
            // single-tap return.
            if (pick == false) {
                pic.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (selectMode) {
                MyPictures data = picList.get(getLayoutPosition());

                setSelected(data, getLayoutPosition());
            } else if (pick) {
                Intent resultIntent = new Intent();
                // Returns the full image URL, not the thumbnail, under the extra key PATH.
                resultIntent.putExtra("PATH", picList.get(getLayoutPosition()).getImage_url());

                ctx.setResult(Activity.RESULT_OK, resultIntent);
                ctx.finish();
            } else {
                Intent intent = new Intent(ctx, ActivityImageView.class);

                ArrayList<String> titles = new ArrayList<>();
                ArrayList<String> images = new ArrayList<>();
                ArrayList<Integer> galleryIds = new ArrayList<>();

                // Sends every picture so the viewer can swipe through them, starting at the tapped
                // one. Titles are blank. An id that cannot be parsed as an integer is skipped.
                for (int i = 0; i < picList.size(); i++) {
                    images.add(picList.get(i).getImage_url());
                    titles.add("");
                    try{
                        galleryIds.add(Integer.valueOf(picList.get(i).getId()));
                    }catch(Exception e){

                    }
                }
                intent.putExtra("TITLES", titles);
                intent.putExtra("IMAGES", images);
                intent.putExtra("GALLERYIDS", galleryIds);
                intent.putExtra("START_AT", getLayoutPosition());
                intent.putExtra("MODE", ActivityImageView.MODE_MYPICTURES);

                ctx.startActivity(intent);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (!selectMode) {
                ctx.startActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode ac, Menu menuu) {
                        ac.setTitle(ctx.getString(R.string.mypics_select_title));
                        ac.setSubtitle(ctx.getString(R.string.mypics_select_one));
                        globalMode = ac;

                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode ac, Menu menuu) {
                        // Inflates the delete and unselect actions for the mode's menu.
                        MenuInflater inflater = ac.getMenuInflater();
                        inflater.inflate(R.menu.menu_multiimage, menuu);

                        globalMode = ac;
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode ac, MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.action_delete) {
                            // Each picture's index is read before it is removed, so
                            // notifyItemRemoved gets the position that row had just then. Api is
                            // also asked to delete the picture.
                            for (int i = 0; i < selectedList.size(); i++) {
                                int pos = picList.indexOf(selectedList.get(i));
                                picList.remove(selectedList.get(i));
                                api.deletePicture(selectedList.get(i), false);
                                notifyItemRemoved(pos);
                            }
                            if(picList.size() <= 0){
                                emptyView.setVisibility(View.VISIBLE);
                            }else{
                                emptyView.setVisibility(View.GONE);
                            }

                            // Finishing the mode runs onDestroyActionMode, which clears
                            // selectedList; pictures already removed from picList are skipped
                            // there.
                            ac.finish();
                            return true;
                        }

                        if (menuItem.getItemId() == R.id.action_unselect) {
                            deselectAll(ac);
                            return true;
                        }

                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode ac) {
                        // Cleared first so a later setSelected does not touch a mode that has
                        // ended.
                        globalMode = null;
                        deselectAll(ac);
                    }

                    // Shared by the unselect action and mode teardown; ends the mode when the call
                    // comes from the menu.
                    private void deselectAll(ActionMode ac) {
                        doClear();

                        selectMode = false;
                        if (ac != null) {
                            ac.finish();
                        }
                    }

                    private void doClear() {
                        for (int i = 0; i < selectedList.size(); i++) {
                            int pos = picList.indexOf(selectedList.get(i));

                            // Entries already deleted from picList have no position and are
                            // skipped; selectedList is then emptied in full.
                            if (pos >= 0) {
                                MyPictures data = picList.get(pos);
                                if (data != null) {
                                    data.setSelected(false);
                                }
                            }
                        }

                        selectedList.clear();
                        notifyDataSetChanged();
                    }
                });

                // Set after starting the mode so the tap that follows lands in selection handling;
                // the pressed picture becomes the first selection.
                selectMode = true;

                MyPictures data = picList.get(getLayoutPosition());

                setSelected(data, getLayoutPosition());
            }

            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }
}
