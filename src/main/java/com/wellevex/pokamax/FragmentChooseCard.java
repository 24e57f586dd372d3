/*
 * Shows a two-column grid of postcard layout templates and, when one is picked, writes a new
 * postcard with its front, image slots and back into the local database, then opens
 * ActivityCreatePostcard on it. onCreateView opens a DAO session and builds the fixed Card list.
 * It can also skip the grid by acting on the IMAGEURI or POSTCARDID arguments. cardClick maps a
 * Card id to one create method. Each create method stores the frontcard first, then its
 * FrontcardImage slots keyed to that frontcard's id, then the backcard and the postcard, and hands
 * the result to startCreateCard, which sets the product from the fragment's mode and starts the
 * editor.
 */
package com.wellevex.pokamax;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.pokamax.adapters.ChooseCardAdapter;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardDao;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardImageDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.Card;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * The create methods below use the DAOs set up in onCreateView and call getActivity(), so they can
 * only run after the view exists and while the fragment is attached.
 */
public class FragmentChooseCard extends Fragment {

	/**
	 * All four DAOs come from the one session opened in onCreateView and are shared by every
	 * create method.
	 */
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private PostcardDao postcardDao;
	private FrontcardDao	frontcardDao;
	private FrontcardImageDao	frontcardImageDao;
	private BackcardDao backcardDao;
	
	private FrontcardImage fciTmp;
	private View viewTmp;
	
	private User user; 
	
    private RecyclerView mRecyclerView;
    private ProgressBar progress;
    private GridLayoutManager layoutManager;
    public ChooseCardAdapter mAdapter;
    
	private Utils utils;
	private Api api;
	
	/**
	 * Product mode read from the MODE argument. It gates both argument shortcuts in onCreateView
	 * and picks the product id in startCreateCard.
	 */
	private int mode;
	
	/**
	 * Grid templates in display order. Their Card ids are the keys cardClick switches on, not
	 * their list positions.
	 */
	private ArrayList<Card> cardList = new ArrayList<Card>();
	
	/**
	 * Packs the arguments that onCreateView reads back. pcID and mode are unboxed by putLong and
	 * putInt, so both must be non-null. Pass -1 as pcID when there is no postcard to reopen, since
	 * only values above -1 trigger the jump to the editor. imageUri may be null.
	 */
	public static FragmentChooseCard newInstance(Integer mode, String imageUri, Long pcID) {        
		FragmentChooseCard f = new FragmentChooseCard();
        Bundle args = new Bundle();
        args.putString("IMAGEURI", imageUri);
        args.putLong("POSTCARDID", pcID);
        args.putInt("MODE", mode);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_choosecardlayout, container, false);		
		
		// Each view creation builds a fresh DaoMaster and session on the shared Database instance.
		daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
		daoSession = daoMaster.newSession();
		postcardDao = daoSession.getPostcardDao();
		frontcardDao = daoSession.getFrontcardDao();
		frontcardImageDao = daoSession.getFrontcardImageDao();
		backcardDao = daoSession.getBackcardDao();
		utils = new Utils(getActivity());
		api = new Api(getActivity());
		user = api.getUser();
		
		// getArguments() is read without a null check here and below, so the fragment must be made
		// through newInstance.
		mode = getArguments().getInt("MODE");
		
		// Eleven templates follow. Their ids cover 0 to 10 but are out of sequence (5 comes after
		// 2, 10 after 4), so grid order and cardClick ids are independent. The landscape templates
		// use standard height and width.
		Card einmaleins = new Card();
		einmaleins.setId(0);
		einmaleins.setImageRes(R.drawable.einmaleins);
		einmaleins.setText(Postcard.POSTCARD_NAME_CLASSIC);
		einmaleins.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		einmaleins.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(einmaleins);
		
		Card einmalzwei = new Card();
		einmalzwei.setId(1);
		einmalzwei.setImageRes(R.drawable.einmalzwei);
		einmalzwei.setText("2 "+getString(R.string.choose_picture));
		einmalzwei.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		einmalzwei.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(einmalzwei);
		
		Card zweimaleins = new Card();
		zweimaleins.setId(2);
		zweimaleins.setImageRes(R.drawable.zweimaleins);
		zweimaleins.setText("3 "+getString(R.string.choose_picture));
		zweimaleins.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		zweimaleins.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(zweimaleins);
		
		Card zweimaleinsLong = new Card();
		zweimaleinsLong.setId(5);
		zweimaleinsLong.setImageRes(R.drawable.zweimaleins_long);
		zweimaleinsLong.setText("3 "+getString(R.string.choose_picture));
		zweimaleinsLong.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		zweimaleinsLong.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(zweimaleinsLong);
		
		Card zweimaltzwei= new Card();
		zweimaltzwei.setId(6);
		zweimaltzwei.setImageRes(R.drawable.zweimalzwei);
		zweimaltzwei.setText("4 "+getString(R.string.choose_picture));
		zweimaltzwei.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		zweimaltzwei.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(zweimaltzwei);
		
		Card zweimaldrei = new Card();
		zweimaldrei.setId(4);
		zweimaldrei.setImageRes(R.drawable.zweimaldrei);
		zweimaldrei.setText("6 "+getString(R.string.choose_picture));
		zweimaldrei.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		zweimaldrei.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(zweimaldrei);
		
		Card vier = new Card();
		vier.setId(10);
		vier.setImageRes(R.drawable.vier);
		vier.setText("4 "+getString(R.string.choose_picture));
		vier.setCardHeight(Postcard.POSTCARD_STD_HEIGHT);
		vier.setCardWidth(Postcard.POSTCARD_STD_WIDTH);
		cardList.add(vier);
		
		// The polaroid templates swap standard height and width, matching the portrait postcards
		// their create methods build.
		Card polaroid = new Card();
		polaroid.setId(3);
		polaroid.setImageRes(R.drawable.polaroid);
		polaroid.setText("Polaroid");
		polaroid.setCardHeight(Postcard.POSTCARD_STD_WIDTH);
		polaroid.setCardWidth(Postcard.POSTCARD_STD_HEIGHT);
		cardList.add(polaroid);
		
		Card polaroidZwei= new Card();
		polaroidZwei.setId(7);
		polaroidZwei.setImageRes(R.drawable.polaroid_zwei);
		polaroidZwei.setText("Polaroid_1x2");
		polaroidZwei.setCardHeight(Postcard.POSTCARD_STD_WIDTH);
		polaroidZwei.setCardWidth(Postcard.POSTCARD_STD_HEIGHT);
		cardList.add(polaroidZwei);
		
		Card polaroidVier= new Card();
		polaroidVier.setId(8);
		polaroidVier.setImageRes(R.drawable.polaroid_vier);
		polaroidVier.setText("Polaroid_2x2");
		polaroidVier.setCardHeight(Postcard.POSTCARD_STD_WIDTH);
		polaroidVier.setCardWidth(Postcard.POSTCARD_STD_HEIGHT);
		cardList.add(polaroidVier);
		
		Card polaroidSechs= new Card();
		polaroidSechs.setId(9);
		polaroidSechs.setImageRes(R.drawable.polaroid_sechs);
		polaroidSechs.setText("Polaroid_3x3");
		polaroidSechs.setCardHeight(Postcard.POSTCARD_STD_WIDTH);
		polaroidSechs.setCardWidth(Postcard.POSTCARD_STD_HEIGHT);
		cardList.add(polaroidSechs);
		
	
		progress = (ProgressBar) rootView.findViewById(R.id.progress);
		
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        
		// Two columns per grid row.
		layoutManager = new GridLayoutManager(getActivity(), 2);
		
		// The adapter is given this fragment as well as the mode, so it holds a reference back to
		// it.
		mAdapter = new ChooseCardAdapter(getActivity(), this, mode);
		
		// the first card spans the full row
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Position 0 is the classic 1x1 card, the first entry added to cardList.
				if(position == 0) {
					return 2;
				}
				return 1;
			}
		});
		
		mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
 
        // Set ChooseCardAdapter as the adapter for RecyclerView.
        mRecyclerView.setAdapter(mAdapter);
        
        mAdapter.addCards(cardList);
		
        //forward image uri
        
        if(getArguments().getString("IMAGEURI") != null) {
        	if(mode == Postcard.PRODUCT_POSTCARD_NORMAL) {
        		createEinmalEins(getArguments().getString("IMAGEURI"));
        		getArguments().remove("IMAGEURI");
        	}
        }
        
        
		//forward existing postcardId
        
        if(getArguments().getLong("POSTCARDID") > -1) {
        	if(mode == Postcard.PRODUCT_POSTCARD_NORMAL) {
		        Intent intent = new Intent(getActivity(), ActivityCreatePostcard.class);
		        intent.putExtra("POSTCARDID", getArguments().getLong("POSTCARDID"));
		        startActivity(intent);
		        getArguments().putLong("POSTCARDID", -1L);
        	}
        }
        
		return rootView;
	}
	
	/**
	 * Dispatches on Card.getId(), using the ids assigned in onCreateView; any other id does
	 * nothing. Ids 5 and 10 lead to createObenLang and createSeiteLang, whose grid images are
	 * zweimaleins_long and vier. The classic card is created here without an image, so it gets a
	 * null URI.
	 */
	public void cardClick(Card card) {
		if(card.getId() == 0) {
			createEinmalEins(null);
		}
		if(card.getId() == 1) {
			createEinmalZwei();
		}
		if(card.getId() == 2) {
			createZweimalEins();
		}
		if(card.getId() == 3) {
			createPolaroid();
		}
		if(card.getId() == 4) {
			createZweimalDrei();
		}
		if(card.getId() == 5) {
			createObenLang();
		}
		if(card.getId() == 6) {
			createZweimalZwei();
		}
		if(card.getId() == 7) {
			createPolaroid_1x2();
		}
		if(card.getId() == 8) {
			createPolaroid_2x2();
		}
		if(card.getId() == 9) {
			createPolaroid_3x3();
		}
		if(card.getId() == 10) {
			createSeiteLang();
		}
	}
	
	/**
	 * Classic layout with one image slot covering the whole card. Unlike the multi-image layouts,
	 * the postcard size is the standard size plus the border on both sides: with border b, the
	 * width is POSTCARD_STD_WIDTH + 2b. imageUri is null when called from cardClick and set when
	 * onCreateView forwards a supplied image.
	 */
	private void createEinmalEins(String imageUri) {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 1x1");
		
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle(Postcard.POSTCARD_NAME_CLASSIC);
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT+(Postcard.POSTCARD_STD_BORDER*2));
		p.setWidth(Postcard.POSTCARD_STD_WIDTH+(Postcard.POSTCARD_STD_BORDER*2));
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		// getColor returns an ARGB int, and the cast widens it with sign, so any color whose alpha
		// is above 0x7F is stored as a negative long.
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		// The frontcard is inserted first because insert returns the row id, and every
		// FrontcardImage needs that id as its frontcardId.
		f.setId(frontcardDao.insert(f));
		
		
		fci.setPosition(0);
		fci.setStartX(0);
		fci.setStartY(0);
		// The slot copies the postcard's bordered size and gets the border on every edge, so p's
		// height and width must be set before this.
		fci.setHeight(p.getHeight());
		fci.setWidth(p.getWidth());
		fci.setBorderLeft(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderTop(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderRight(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderBottom(Postcard.POSTCARD_STD_BORDER);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		// The frontcard is written again once its image rows exist.
		frontcardDao.update(f);
		
		p.setFrontcard(f);
		// Both the frontcard and the backcard have ids before the postcard is inserted, so the
		// postcard row is saved with both attached.
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		// insert returns the new row id. startCreateCard hands it to the editor as POSTCARDID, so
		// it must be set here.
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, imageUri);
	}
	
	/**
	 * Two side-by-side portrait slots of 820x1153 with zero borders; the postcard keeps the
	 * standard size. The first slot spans x 44..864 and the second starts at 885 after a 21 px gap
	 * and ends at 1705. Both run from y 44 to 1197.
	 */
	private void createEinmalZwei() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 1x2");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("2 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(1153);
		fci.setWidth(820);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		// Each extra slot is a new FrontcardImage with the next position, linked to the same
		// frontcard id.
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(885);
		fci2.setStartY(44);
		fci2.setHeight(1153);
		fci2.setWidth(820);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		// Here the backcard is stored before the frontcard update, the reverse of the classic
		// layout. Either way, both have ids before the postcard is inserted.
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * One large square on the left and two small squares stacked on the right. The large slot is
	 * 1100x1100 from (44,44) and ends at 1144. The right column starts at x 1164 after a 20 px
	 * gap. The small 540 squares sit at y 44 and 604 (44+540+20), so the lower one also ends at
	 * 1144, level with the large slot.
	 */
	private void createZweimalEins() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 2x1");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("3 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(1100);
		fci.setWidth(1100);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(1164);
		fci2.setStartY(44);
		fci2.setHeight(540);
		fci2.setWidth(540);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		fci3.setStartX(1164);
		fci3.setStartY(604);
		fci3.setHeight(540);
		fci3.setWidth(540);
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
		
		
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Six 540x540 squares in two rows of three with 20 px gaps. Columns are at x 44, 604
	 * (44+540+20) and 1164, and rows are at y 44 and 604. Positions 0-2 fill the top row left to
	 * right and 3-5 the bottom row, so the grid spans x 44..1704 and y 44..1144.
	 */
	private void createZweimalDrei() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 3x2");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("6 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(540);
		fci.setWidth(540);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(604);
		fci2.setStartY(44);
		fci2.setHeight(540);
		fci2.setWidth(540);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		fci3.setStartX(1164);
		fci3.setStartY(44);
		fci3.setHeight(540);
		fci3.setWidth(540);
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		FrontcardImage fci4 = new FrontcardImage();
		fci4.setPosition(3);
		fci4.setStartX(44);
		fci4.setStartY(604);
		fci4.setHeight(540);
		fci4.setWidth(540);
		fci4.setBorderLeft(0);
		fci4.setBorderTop(0);
		fci4.setBorderRight(0);
		fci4.setBorderBottom(0);
		
		fci4.setFrontcardId(f.getId());
		fci4.setId(frontcardImageDao.insert(fci4));
		
		FrontcardImage fci5 = new FrontcardImage();
		fci5.setPosition(4);
		fci5.setStartX(604);
		fci5.setStartY(604);
		fci5.setHeight(540);
		fci5.setWidth(540);
		fci5.setBorderLeft(0);
		fci5.setBorderTop(0);
		fci5.setBorderRight(0);
		fci5.setBorderBottom(0);
		
		fci5.setFrontcardId(f.getId());
		fci5.setId(frontcardImageDao.insert(fci5));
		
		FrontcardImage fci6 = new FrontcardImage();
		fci6.setPosition(5);
		fci6.setStartX(1164);
		fci6.setStartY(604);
		fci6.setHeight(540);
		fci6.setWidth(540);
		fci6.setBorderLeft(0);
		fci6.setBorderTop(0);
		fci6.setBorderRight(0);
		fci6.setBorderBottom(0);
		
		fci6.setFrontcardId(f.getId());
		fci6.setId(frontcardImageDao.insert(fci6));
		

		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
		
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Portrait single-image card: the postcard takes the standard height and width swapped, and
	 * the frontcard is flagged portrait.
	 */
	private void createPolaroid() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: POLAROID");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("Polaroid");
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_WIDTH);
		p.setWidth(Postcard.POSTCARD_STD_HEIGHT);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(true);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(100);
		fci.setStartY(100);
		// The slot is a square inset 100 on the left and right. Its width is the card width minus
		// 200, and its height copies that width, so p's width must be set first.
		fci.setWidth(p.getWidth()-200);
		fci.setHeight(fci.getWidth());
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
 		
		frontcardDao.update(f);
		
		p.setFrontcard(f);
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	
	/**
	 * One wide strip across the top and two half-width slots below it. The strip is 1661x566 from
	 * (44,44) and reaches x 1705. The lower slots start at y 630 (44+566+20) at x 44 and 885, each
	 * 820 wide, so their right edge matches the strip at 1705 and they end at y 1196.
	 */
	private void createObenLang() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 1x2 TOP LONG");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("3 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(566);
		fci.setWidth(1661);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(44);
		fci2.setStartY(630);
		fci2.setHeight(566);
		fci2.setWidth(820);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		fci3.setStartX(885);
		fci3.setStartY(630);
		fci3.setHeight(566);
		fci3.setWidth(820);
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Four 820x566 slots in a 2x2 grid, placed row by row. Columns are at x 44 and 885 and rows at
	 * y 44 and 631, with 21 px gaps both ways (44+566+21 = 631). The lower row ends at 1197.
	 */
	private void createZweimalZwei() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 2x2");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("4 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(566);
		fci.setWidth(820);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(885);
		fci2.setStartY(44);
		fci2.setHeight(566);
		fci2.setWidth(820);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		fci3.setStartX(44);
		fci3.setStartY(631);
		fci3.setHeight(566);
		fci3.setWidth(820);
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		FrontcardImage fci4 = new FrontcardImage();
		fci4.setPosition(3);
		fci4.setStartX(885);
		fci4.setStartY(631);
		fci4.setHeight(566);
		fci4.setWidth(820);
		fci4.setBorderLeft(0);
		fci4.setBorderTop(0);
		fci4.setBorderRight(0);
		fci4.setBorderBottom(0);
		
		fci4.setFrontcardId(f.getId());
		fci4.setId(frontcardImageDao.insert(fci4));
		
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Portrait card with two tall slots side by side, each 510 wide and inset 100 from the
	 * top-left corner.
	 */
	private void createPolaroid_1x2() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: POLAROID 1x2");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("Polaroid 1x2");
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_WIDTH);
		p.setWidth(Postcard.POSTCARD_STD_HEIGHT);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(true);
		f.setId(frontcardDao.insert(f));
		
		
		fci.setPosition(0);
		
		fci.setStartX(100);
		fci.setStartY(100);
		fci.setWidth(510);
		
		// Height is twice the width plus the 21 px gap, 510*2+21 = 1041. Each slot is therefore as
		// tall as two stacked squares of the 2x2 polaroid layout and ends at y 1141.
		fci.setHeight((fci.getWidth()*2)+21);
		
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		
		// 631 = 100 + 510 + 21, the same 21 px gap used between the squares of the 2x2 polaroid
		// layout.
		fci2.setStartX(631);
		fci2.setStartY(100);
		fci2.setWidth(510);
		
		fci2.setHeight((fci2.getWidth()*2)+21);

		
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Four 510x510 squares at x and y 100 and 631, 21 px apart, covering 100..1141 on both axes.
	 * Positions 0-3 go row by row. Each height copies its width, so the width must be set first.
	 */
	private void createPolaroid_2x2() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: POLAROID 2x2");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("Polaroid 2x2");
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_WIDTH);
		p.setWidth(Postcard.POSTCARD_STD_HEIGHT);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(true);
		f.setId(frontcardDao.insert(f));
		
		
		fci.setPosition(0);
		
		//SQUARE
		fci.setStartX(100);
		fci.setStartY(100);
		fci.setWidth(510);
		
		fci.setHeight(fci.getWidth());
		
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		
		//SQUARE
		fci2.setStartX(631);
		fci2.setStartY(100);
		fci2.setWidth(510);
		
		fci2.setHeight(fci2.getWidth());

		
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		
		//SQUARE
		fci3.setStartX(100);
		fci3.setStartY(631);
		fci3.setWidth(510);
		
		fci3.setHeight(fci3.getWidth());

		
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		FrontcardImage fci4 = new FrontcardImage();
		fci4.setPosition(3);
		
		//SQUARE
		fci4.setStartX(631);
		fci4.setStartY(631);
		fci4.setWidth(510);
		
		fci4.setHeight(fci4.getWidth());
	
		fci4.setBorderLeft(0);
		fci4.setBorderTop(0);
		fci4.setBorderRight(0);
		fci4.setBorderBottom(0);
		
		fci4.setFrontcardId(f.getId());
		fci4.setId(frontcardImageDao.insert(fci4));
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Nine 333x434 slots in three rows of three, 21 px apart, placed row by row. x is 100, 454 or
	 * 808 and y is 100, 555 or 1010. They span x 100..1141, the same right edge as the other
	 * polaroid layouts, and y 100..1444.
	 */
	private void createPolaroid_3x3() {
		
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: POLAROID 3x3");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("Polaroid 3x3");
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_WIDTH);
		p.setWidth(Postcard.POSTCARD_STD_HEIGHT);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(true);
		f.setId(frontcardDao.insert(f));
		
		
		fci.setPosition(0);
		
		fci.setStartX(100);
		fci.setStartY(100);
		fci.setWidth(333);
		fci.setHeight(434);
		
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		
		fci2.setStartX(454);
		fci2.setStartY(100);
		fci2.setWidth(333);
		fci2.setHeight(434);
		
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		
		fci3.setStartX(808);
		fci3.setStartY(100);
		fci3.setWidth(333);
		fci3.setHeight(434);

		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		FrontcardImage fci4 = new FrontcardImage();
		fci4.setPosition(3);
		
		fci4.setStartX(100);
		fci4.setStartY(555);
		fci4.setWidth(333);
		fci4.setHeight(434);
	
		fci4.setBorderLeft(0);
		fci4.setBorderTop(0);
		fci4.setBorderRight(0);
		fci4.setBorderBottom(0);
		
		fci4.setFrontcardId(f.getId());
		fci4.setId(frontcardImageDao.insert(fci4));
		
		FrontcardImage fci5 = new FrontcardImage();
		fci5.setPosition(4);
		
		fci5.setStartX(454);
		fci5.setStartY(555);
		fci5.setWidth(333);
		fci5.setHeight(434);
	
		fci5.setBorderLeft(0);
		fci5.setBorderTop(0);
		fci5.setBorderRight(0);
		fci5.setBorderBottom(0);
		
		fci5.setFrontcardId(f.getId());
		fci5.setId(frontcardImageDao.insert(fci5));
		
		FrontcardImage fci6 = new FrontcardImage();
		fci6.setPosition(5);
		
		fci6.setStartX(808);
		fci6.setStartY(555);
		fci6.setWidth(333);
		fci6.setHeight(434);
	
		fci6.setBorderLeft(0);
		fci6.setBorderTop(0);
		fci6.setBorderRight(0);
		fci6.setBorderBottom(0);
		
		fci6.setFrontcardId(f.getId());
		fci6.setId(frontcardImageDao.insert(fci6));
		
		FrontcardImage fci7 = new FrontcardImage();
		fci7.setPosition(6);
		
		fci7.setStartX(100);
		fci7.setStartY(1010);
		fci7.setWidth(333);
		fci7.setHeight(434);
	
		fci7.setBorderLeft(0);
		fci7.setBorderTop(0);
		fci7.setBorderRight(0);
		fci7.setBorderBottom(0);
		
		fci7.setFrontcardId(f.getId());
		fci7.setId(frontcardImageDao.insert(fci7));
		
		FrontcardImage fci8 = new FrontcardImage();
		fci8.setPosition(7);
		
		fci8.setStartX(454);
		fci8.setStartY(1010);
		fci8.setWidth(333);
		fci8.setHeight(434);
	
		fci8.setBorderLeft(0);
		fci8.setBorderTop(0);
		fci8.setBorderRight(0);
		fci8.setBorderBottom(0);
		
		fci8.setFrontcardId(f.getId());
		fci8.setId(frontcardImageDao.insert(fci8));
		
		FrontcardImage fci9 = new FrontcardImage();
		fci9.setPosition(8);
		
		fci9.setStartX(808);
		fci9.setStartY(1010);
		fci9.setWidth(333);
		fci9.setHeight(434);
	
		fci9.setBorderLeft(0);
		fci9.setBorderTop(0);
		fci9.setBorderRight(0);
		fci9.setBorderBottom(0);
		
		fci9.setFrontcardId(f.getId());
		fci9.setId(frontcardImageDao.insert(fci9));
		
		
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Four slots on a 20 px gap grid: a 1100x540 wide slot at the top-left, a 540x1100 tall slot
	 * on the right at x 1164, and two 540 squares under the wide slot at x 44 and 604, y 604. The
	 * tall slot ends at y 1144, level with the squares (604+540). Position 1 is that tall
	 * right-hand slot.
	 */
	private void createSeiteLang() {
		Analytics.getInstance(getActivity()).analyze_Event("CREATE_POSTCARD", "CHOOSE_POSTCARD", "CARD MOTIVE: 2x2 RIGHT SIDE LONG");
		Postcard p = new Postcard();
		Frontcard f = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard b = new Backcard(getActivity());
		
		p.setCardStyle("4 "+getString(R.string.choose_picture));
		p.setTimestamp(new Date());
		p.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		p.setWidth(Postcard.POSTCARD_STD_WIDTH);
		p.setBorder(Postcard.POSTCARD_STD_BORDER);
		p.setVisible(false);
		
		f.setFrameColor((long) getActivity().getResources().getColor(R.color.postcard_bg));
		f.setIsPortrait(false);
		f.setId(frontcardDao.insert(f));
		
		fci.setPosition(0);
		fci.setStartX(44);
		fci.setStartY(44);
		fci.setHeight(540);
		fci.setWidth(1100);
		fci.setBorderLeft(0);
		fci.setBorderTop(0);
		fci.setBorderRight(0);
		fci.setBorderBottom(0);
		
		fci.setFrontcardId(f.getId());
		fci.setId(frontcardImageDao.insert(fci));
		
		FrontcardImage fci2 = new FrontcardImage();
		fci2.setPosition(1);
		fci2.setStartX(1164);
		fci2.setStartY(44);
		fci2.setHeight(1100);
		fci2.setWidth(540);
		fci2.setBorderLeft(0);
		fci2.setBorderTop(0);
		fci2.setBorderRight(0);
		fci2.setBorderBottom(0);
		
		fci2.setFrontcardId(f.getId());
		fci2.setId(frontcardImageDao.insert(fci2));
		
		FrontcardImage fci3 = new FrontcardImage();
		fci3.setPosition(2);
		fci3.setStartX(44);
		fci3.setStartY(604);
		fci3.setHeight(540);
		fci3.setWidth(540);
		fci3.setBorderLeft(0);
		fci3.setBorderTop(0);
		fci3.setBorderRight(0);
		fci3.setBorderBottom(0);
		
		fci3.setFrontcardId(f.getId());
		fci3.setId(frontcardImageDao.insert(fci3));
		
		FrontcardImage fci4 = new FrontcardImage();
		fci4.setPosition(3);
		fci4.setStartX(604);
		fci4.setStartY(604);
		fci4.setHeight(540);
		fci4.setWidth(540);
		fci4.setBorderLeft(0);
		fci4.setBorderTop(0);
		fci4.setBorderRight(0);
		fci4.setBorderBottom(0);
		
		fci4.setFrontcardId(f.getId());
		fci4.setId(frontcardImageDao.insert(fci4));		
		
		b.setId(backcardDao.insert(b));
		p.setBackcard(b);
		
		frontcardDao.update(f);
		p.setFrontcard(f);
			
		p.setId(postcardDao.insert(p));
		
		startCreateCard(p, null);
	}
	
	/**
	 * Completes a postcard whose rows already exist. It sets the product id, lets the backcard
	 * pick its standard paper for that product, and writes the backcard and postcard again because
	 * both were inserted before these values were set. Then it opens ActivityCreatePostcard with
	 * the postcard id. Any mode other than PRODUCT_POSTCARD_NORMAL_GREETING yields
	 * PRODUCT_POSTCARD_NORMAL.
	 */
	private void startCreateCard(Postcard postcard, String imageUri) {
		postcard.setProductId(Postcard.PRODUCT_POSTCARD_NORMAL);
		if (mode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING) {
			postcard.setProductId(Postcard.PRODUCT_POSTCARD_NORMAL_GREETING);
		} 
		// setStdPaper takes the product id just chosen, so it must come after the lines above.
		postcard.getBackcard().setStdPaper(getActivity(), postcard.getProductId());
		backcardDao.update(postcard.getBackcard());
		postcardDao.update(postcard);
				
        Intent intent = new Intent(getActivity(), ActivityCreatePostcard.class);
        intent.putExtra("POSTCARDID", postcard.getId());
        // IMAGEURI is added only when present, which happens only for the classic layout when it
        // is opened from onCreateView with a supplied image.
        if(imageUri != null) {
        	
        	intent.putExtra("IMAGEURI", imageUri);
        }
        startActivity(intent);
	}
	
	
	/**
	 * Both lifecycle overrides only call through to Fragment.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
