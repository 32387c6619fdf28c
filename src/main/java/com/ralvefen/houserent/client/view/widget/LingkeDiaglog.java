/*
 * A bottom-anchored dialog fragment that loads ic_help into an image with Glide and shows three
 * pages of room data in a view pager. The room list is kept in the fragment arguments under
 * "data". The list constructor stores it there, and initView reads it back each time the view is
 * created, so a fragment rebuilt through the empty constructor still gets the list. Window styling
 * is done in onActivityCreated, after the view has been built.
 */
package com.ralvefen.houserent.client.view.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RendedRoomBean;
import com.ralvefen.houserent.client.view.adapter.ViewPageAdapter;
import com.ralvefen.houserent.client.view.fragment.RentRoomFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LingkeDiaglog extends DialogFragment {

    @InjectView(R.id.middle_item)
    TextView mMiddleItem;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.img_gif)
    ImageView mImgGif;

    private List<Fragment> fragments = new ArrayList<>();
    private List<RendedRoomBean> data;

    private DialogOnListener mListener;
    private Display mDefaultDisplay;

    /**
     * The system makes the dialog again through this one (for example on rotation); the data then
     * comes from the arguments.
     */
    public LingkeDiaglog() {
    }

    /**
     * The data is held in this field and in the fragment arguments. The lint check for this
     * constructor is suppressed.
     */
    @SuppressLint("ValidFragment")
    public LingkeDiaglog(List<RendedRoomBean> data) {
        this.data = data;
        Bundle arg = new Bundle();
        // The list passed in must be an ArrayList at runtime, or this cast throws
        // ClassCastException.
        arg.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        setArguments(arg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_door, container, false);
        // Reads the display from the hosting activity, so the fragment must be attached when its
        // view is created.
        mDefaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        // Injection must run before initView, which uses mImgGif and mViewPager.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    public void initView() {
        // DiskCacheStrategy.ALL keeps both the source image and the decoded result in the disk
        // cache.
        Glide.with(this).load(R.drawable.ic_help).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgGif);
        // Needs arguments that hold the list under "data", as the list constructor sets them.
        data = getArguments().getParcelableArrayList("data");
        // Three pages, each built from the same data list; a dialog shown again starts over.
        fragments.clear();
        fragments.add(RentRoomFragment.newFragment(data));
        fragments.add(RentRoomFragment.newFragment(data));
        fragments.add(RentRoomFragment.newFragment(data));
        // The child fragment manager ties the page fragments to this dialog rather than to the
        // activity.
        ViewPageAdapter mPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must come before super.onActivityCreated, which puts the content view
        // into the dialog; requesting a window feature after content has been added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A color value of 0 is fully transparent, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Anchors the window to the bottom edge, at full width and at the height of its content.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = lp.MATCH_PARENT;
        lp.height = lp.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        getDialog().setCancelable(true);//点击外部dialog退出
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public interface DialogOnListener {
        void onItemSelect();
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.mListener = dialogOnListener;
    }
}
