/*
 * Bottom-sheet filter dialog where the user picks a game type, a platform, a price range and a tag
 * from a grid loaded through DataRequestUtil. setDjjType, called before the view is created,
 * supplies starting values that onViewCreated applies to the selectors and fields. Taps update
 * speciesType, deviceType and classifyId. Reset restores the defaults and reloads the tags, while
 * confirm checks the price range, hides the sheet and hands every value to the host activity's
 * GametopsCallBack.
 */
package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.GametopCallBack;
import com.cyberia.game.interfaces.GametopsCallBack;
import com.cyberia.game.ui.main.adapter.GameTopAdapter;
import com.cyberia.game.util.DataRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OffSetction筛选
 */
public class OffSetctionDialogFragment extends BaseFullBottomSheetFragment  implements View.OnClickListener {

    public static int frameBottomBeforeKeyboard = 0;
    public static int keyboardHeight = 0;

    View rootView;

    TextView typeAllView;//类型-全部
    TextView typeDiscountView;//类型-折扣
    TextView typeH5View;//类型-H5

    TextView platformIosView;//平台-IOS
    TextView platformAndroidView;//平台-安卓

    TextView resetView;//重置
    TextView confirmView;//确定
    Pagination pagination;
    GameTopAdapter gameTopAdapter;
    GridView gridView;
    EditText minPriceEdit, maxPriceEdit;

    private String gameDeviceType = "";//游戏平台
    private String gameSpeciesType = "";//游戏类型
    private String zuiGao = "";
    private String zuiDi = "";
    private String game_classify_id = "";//标签ID
    /**
     * Stores the values to preselect; they are only read in onViewCreated, so a call made after
     * the view exists changes nothing on screen.
     */
    public void setDjjType(String zuiGao, String zuiDi, String game_classify_id, String gameSpeciesType, String gameDeviceType) {
        this.zuiGao = zuiGao;
        this.zuiDi = zuiDi;
        this.game_classify_id = game_classify_id;
        this.gameSpeciesType = gameSpeciesType;
        this.gameDeviceType = gameDeviceType;
    }

    private GametopsCallBack mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement GametopsCallBack; attaching to any other context makes
        // this cast throw ClassCastException.
        mCallback = (GametopsCallBack) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置style
        setStyle(STYLE_NO_FRAME, R.style.DialogsTheme);
        //设置弹出的Sheet主体View顶部的距离
        setTopOffset(getScreenHeight(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_off, container, false);
        rootView.setBackgroundResource(R.drawable.botton_yuan_bais);
        return rootView;
    }

    /**
     * Current choices sent on confirm: speciesType "1", "2" or "3" for all, discount and H5;
     * deviceType "1" for Android or "2" for iOS; classifyId the chosen tag ID.
     */
    String speciesType = "1";
    String deviceType = "1";
    String classifyId = "";

    /**
     * Tag entries shown in the grid, in the same order as the adapter's selection flags. loadData
     * only appends to it, so it must be emptied before any reload.
     */
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bt:
                typeAllView.setSelected(true);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(false);
                speciesType = "1";
                break;
            case R.id.tv_zhekou:
                typeAllView.setSelected(false);
                typeDiscountView.setSelected(true);
                typeH5View.setSelected(false);
                speciesType = "2";
                break;
            case R.id.tv_h5:
                typeAllView.setSelected(false);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(true);
                speciesType = "3";
                break;
            case R.id.tv_android:
                platformIosView.setSelected(false);
                platformAndroidView.setSelected(true);
                deviceType = "1";
                break;
            case R.id.tv_ios:
                platformIosView.setSelected(true);
                platformAndroidView.setSelected(false);
                deviceType = "2";
                break;
            // Reset restores all defaults, empties both prices and the tag, then reloads the tag
            // grid with nothing preselected.
            case R.id.tv_chongzhi:

                platformIosView.setSelected(false);
                platformAndroidView.setSelected(true);

                typeAllView.setSelected(true);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(false);
                minPriceEdit.setText("");
                maxPriceEdit.setText("");
                speciesType = "1";
                deviceType = "1";
                classifyId = "";

                // The list and adapter are emptied only when the list has entries; since loadData
                // appends, leaving them filled would show every tag twice.
                if (gameTopAdapter != null && subClassifyList != null && subClassifyList.size() > 0) {
                    gameTopAdapter.clearData();
                    subClassifyList.clear();
                }
                loadData("");
                break;
            // Confirm checks the price range before closing. Example: min "" with max "30" becomes
            // min "0" and passes; min "50" with max "" shows a message and stays open; min "50"
            // with max "30" fails the comparison and stays open; both empty passes two empty
            // strings on.
            case R.id.tv_queding:
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();
                if (TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    minPrice = "0";
                }
                if (!TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {

                    Toast.makeText(getActivity(), getString(R.string.gyqsrzgjg), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    // Compared as integers rather than as text, so "9" counts as lower than "10".
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        Toast.makeText(getActivity(), getString(R.string.gydgxx), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // When getBehavior returns null the sheet is not hidden here, but the callback
                // below still runs.
                if (getBehavior() != null) {
                    getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                mCallback.getCallBack(speciesType, deviceType, minPrice, maxPrice, classifyId);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pagination = new Pagination(1, 10);
        typeAllView = view.findViewById(R.id.tv_bt);//类型-全部
        typeDiscountView = view.findViewById(R.id.tv_zhekou);//类型-折扣
        typeH5View = view.findViewById(R.id.tv_h5);//类型-H5

        platformIosView = view.findViewById(R.id.tv_ios);//平台-IOS
        platformAndroidView = view.findViewById(R.id.tv_android);//平台-安卓
        gridView = view.findViewById(R.id.grid_view);

        resetView = view.findViewById(R.id.tv_chongzhi);//重置
        confirmView = view.findViewById(R.id.tv_queding);//确定
        minPriceEdit = view.findViewById(R.id.tv_zuidi);
        maxPriceEdit = view.findViewById(R.id.tv_zuigao);


        gameTopAdapter = new GameTopAdapter(getActivity());
        gridView.setAdapter(gameTopAdapter);


        typeAllView.setOnClickListener(this);//类型-全部
        typeDiscountView.setOnClickListener(this);//类型-折扣
        typeH5View.setOnClickListener(this);//类型-H5

        platformIosView.setOnClickListener(this);//平台-ios
        platformAndroidView.setOnClickListener(this);//平台-安卓

        confirmView.setOnClickListener(this);//确定
        resetView.setOnClickListener(this);//重置

        // The adapter reports one flag per grid entry. The ID of the last entry whose flag is true
        // becomes classifyId, and if no flag is true classifyId keeps its previous value.
        gameTopAdapter.setOnItemClickLitener(new GameTopAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(List<Boolean> booleans) {

                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        classifyId = subClassifyList.get(i).getGame_classify_id();
                    }
                }
            }
        });
        // Preselects the type passed to setDjjType; "1" and any unlisted value, including empty,
        // both select all.
        switch (gameSpeciesType) {
            case "1":
                typeAllView.setSelected(true);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(false);
                speciesType = "1";
                break;
            case "2":
                typeAllView.setSelected(false);
                typeDiscountView.setSelected(true);
                typeH5View.setSelected(false);
                speciesType = "2";
                break;
            case "3":
                typeAllView.setSelected(false);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(true);
                speciesType = "3";
                break;
            default:
                typeAllView.setSelected(true);
                typeDiscountView.setSelected(false);
                typeH5View.setSelected(false);
                speciesType = "1";
                break;
        }
        if (!TextUtils.isEmpty(zuiDi)) {
            minPriceEdit.setText(zuiDi);
        }
        if (!TextUtils.isEmpty(zuiGao)) {
            maxPriceEdit.setText(zuiGao);
        }

        // Only "2" preselects iOS; any other value, including empty, selects Android.
        if ("2".equals(gameDeviceType)) {
            platformIosView.setSelected(true);
            platformAndroidView.setSelected(false);
            deviceType = "2";
        } else {
            platformAndroidView.setSelected(true);
            platformIosView.setSelected(false);
            deviceType = "1";
        }
        // The preset tag ID becomes the current choice and is also passed to loadData for the
        // adapter.
        classifyId = game_classify_id;
        loadData(game_classify_id);


    }

    /**
     * Requests the tag groups and, when any arrive, appends an "all" entry with ID "0" followed by
     * the first sub-list of each group, then hands the whole list and classifyId to the adapter. A
     * null or empty response leaves the grid unchanged.
     */
    private void loadData(final String classifyId) {
        DataRequestUtil.getInstance(getActivity()).getClassifyGameList(new GametopCallBack() {
            @Override
            public void getCallBack(ClassifyInfo info) {
                if (info == null || info.getGame_classify_list() == null || info.getGame_classify_list().size() <= 0) {
                    return;
                }
                int sorts = info.getGame_classify_list().size();

                ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
                subClassifyListBean.setGame_classify_id("0");
                subClassifyListBean.setGame_classify_name(getString(R.string.gpall));
                subClassifyList.add(subClassifyListBean);
                for (int i = 0; i < sorts; i++) {
                    ClassifyInfo.GameClassifyListBean item = info.getGame_classify_list().get(i);
                    // Only the sub-list at index 0 of each group is used; any later sub-lists are
                    // not shown.
                    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyLists = item.getSub_classify_list().get(0);
                    subClassifyList.addAll(subClassifyLists);
                }
                gameTopAdapter.addData(subClassifyList, classifyId);

            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard opens for
        // the price fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // A transparent window background leaves only the rounded background set on rootView
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    /**
     * Returns one tenth of the display height, rounded, for displays taller than 1280 pixels, and
     * 0 otherwise. Example: a height of 1920 gives round(192.0) = 192, while a height of exactly
     * 1280 gives 0.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        if (height > 1280) {
            return (int) Math.round(height * 0.1);
        }
        return 0;
    }

}
