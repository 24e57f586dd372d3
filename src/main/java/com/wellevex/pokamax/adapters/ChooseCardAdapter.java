/*
 * Feeds a RecyclerView of card choices and picks one of two item layouts for each card, depending
 * on whether the card is portrait. addCards replaces the whole list. The view type from
 * getItemViewType decides which holder onCreateViewHolder builds and which branch of
 * onBindViewHolder fills it. A tap on either holder's container passes the card at that row back
 * to the fragment through cardList. The mode given at construction only switches which shadow
 * image each item shows.
 */
package com.wellevex.pokamax.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.wellevex.pokamax.FragmentChooseCard;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.objects.Card;
import com.wellevex.pokamax.utils.ImageLoader;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.ArrayList;

public class ChooseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity ctx;
	/**
	 * Compared against the greeting product constant when binding; any other value shows the
	 * bottom shadow instead of the greeting shadow.
	 */
	private int mode = Postcard.PRODUCT_POSTCARD_NORMAL;
	private FragmentChooseCard frag;
	private ArrayList<Card> cardList;


	public ChooseCardAdapter(Activity ctx, FragmentChooseCard fragment, int mode) {
		this.ctx = ctx;
		this.mode = mode;
		this.frag = fragment;
		cardList = new ArrayList<Card>();		
	}
	
	/**
	 * Replaces rather than appends: old items are cleared first, so an empty list leaves the
	 * adapter empty, and the full refresh redraws every row.
	 */
	public void addCards(ArrayList<Card> list){
		cardList.clear();
		cardList.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		if (cardList.get(position).isPortrait()) {
			return 1;
		}else {
			return 0;
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			FrameLayout v = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
			return new ViewHolderReg(v);
		}
		if (viewType == 1) {
			FrameLayout v = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_portrait, parent, false);
			return new ViewHolderPortrait(v);
        }
		return null;   
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// The type is recomputed from the card instead of being read from the holder; it agrees
		// with the holder because both come from the same isPortrait check on the same list entry.
		int type = getItemViewType(position);
		final Card card = cardList.get(position);
		if (type == 0) {
			ViewHolderReg cvr = (ViewHolderReg) holder;
			cvr.card.setScaleType(ImageView.ScaleType.FIT_XY);
			cvr.card.setAdjustViewBounds(true);

			// Landscape images are loaded by Glide, which shows the dummy card drawable until the
			// resource is ready.
			Glide.with(ctx)
					.load(card.getImageRes())
					.placeholder(R.drawable.loading_card_dummy)
					.into(cvr.card);
			cvr.text.setText(card.getText());
			// Greeting mode shows the greeting overlay and removes the bottom shadow from the
			// layout with GONE, while the portrait branch below only hides it with INVISIBLE, so
			// the shadow's space stays reserved there.
			if (this.mode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING) {
				cvr.greetingShadow.setVisibility(View.VISIBLE);
				cvr.shadowBottom.setVisibility(View.GONE);
			}else{
				cvr.greetingShadow.setVisibility(View.GONE);
				cvr.shadowBottom.setVisibility(View.VISIBLE);
			}

		} 
		if (type == 1) {
			ViewHolderPortrait cvp = (ViewHolderPortrait) holder;
			cvp.card.setScaleType(ImageView.ScaleType.FIT_XY);
			cvp.card.setAdjustViewBounds(true);
			ImageLoader.getInstance(ctx).displayImage("drawable://" + card.getImageRes(), cvp.card, ImageLoader.options_no_cache);
			cvp.text.setText(card.getText());
			if (this.mode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING) {
				cvp.greetingShadow.setVisibility(View.VISIBLE);
				cvp.shadowBottom.setVisibility(View.INVISIBLE);
			}else{
				cvp.greetingShadow.setVisibility(View.GONE);
				cvp.shadowBottom.setVisibility(View.VISIBLE);
			}

		} 
	}

	@Override
	public int getItemCount() {
		return cardList.size();
	}

	// Provide a reference to the views for each data item
	private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener{
		public ImageView card;
		public TextView text;
		public ScalableLayout sl;
		public ImageView greetingShadow;
		public ImageView shadowBottom;
		public LinearLayout continer;

		public ViewHolderReg(FrameLayout v) {
			super(v);
			card = (ImageView)v.findViewById(R.id.image);
			text  = (TextView)v.findViewById(R.id.title);
			sl = (ScalableLayout)v.findViewById(R.id.sl);
			greetingShadow= (ImageView)v.findViewById(R.id.greetingshadow_normal);
			shadowBottom= (ImageView)v.findViewById(R.id.shadowBottom);

			continer = (LinearLayout)v.findViewById(R.id.container);			
			// Wraps the container in a ripple in the app's blue at 20% opacity lasting 150 ms, and
			// the next line makes the same container the click target.
			MaterialRippleLayout.on(continer)
			.rippleOverlay(true)
			.rippleHover(true)
			.rippleColor(ctx.getResources().getColor(R.color.blue))
			.rippleAlpha(0.2f)
			.rippleDuration(150)
			.create();

			continer.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// getLayoutPosition is read at tap time, so the card reported is the one the row shows
			// in the current layout, not necessarily the position it was first bound at.
			frag.cardClick(cardList.get(getLayoutPosition()));
					
		}

	}
	
	/**
	 * Same views, ripple and click handling as ViewHolderReg, but inflated from the portrait
	 * layout and using its own greeting shadow id.
	 */
	private class ViewHolderPortrait extends RecyclerView.ViewHolder implements View.OnClickListener{
		public ImageView card;
		public TextView text;
		public ScalableLayout sl;
		public ImageView greetingShadow;
		public ImageView shadowBottom;
		public LinearLayout continer;

		public ViewHolderPortrait(FrameLayout v) {
			super(v);
			card = (ImageView)v.findViewById(R.id.image);
			text  = (TextView)v.findViewById(R.id.title);
			sl = (ScalableLayout)v.findViewById(R.id.sl);
			greetingShadow= (ImageView)v.findViewById(R.id.greetingshadow_portrait);
			shadowBottom= (ImageView)v.findViewById(R.id.shadowBottom);

			continer = (LinearLayout)v.findViewById(R.id.container);			
			MaterialRippleLayout.on(continer)
			.rippleOverlay(true)
			.rippleHover(true)
			.rippleColor(ctx.getResources().getColor(R.color.blue))
			.rippleAlpha(0.2f)
			.rippleDuration(150)
			.create();

			continer.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			frag.cardClick(cardList.get(getLayoutPosition()));
					
		}

	}
	

}
