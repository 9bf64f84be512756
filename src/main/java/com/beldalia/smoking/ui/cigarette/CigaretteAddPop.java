/*
 * A centered popup form with four fields: name, price, count and tar. In edit mode it is filled
 * from the given entity. On confirm, if at least one field is filled, it sends an add request, or
 * it writes the fields into the entity and sends an update. The popup closes as soon as the
 * request is queued. When the server reports success, onAdd is called with null after an add and
 * with the entity after an update.
 */
package com.beldalia.smoking.ui.cigarette;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.CigaretteAddPopBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Popup for adding an entry (entity null) or editing one (entity given). The caller learns of
 * changes through onAdd, once the server has accepted them.
 */
public class CigaretteAddPop extends BasePop {

    /**
     * Set in onViewCreated and read by the constructor straight after super(context) and by
     * initContentView after setContentView, so it has to be assigned during that setup.
     */
    CigaretteAddPopBinding binding;

    /**
     * A null entity means add mode. Otherwise the button text changes and the fields are filled
     * from the entity.
     */
    public CigaretteAddPop(Context context, CigaretteEntity entity) {
        super(context);
        if (entity != null) {
            binding.tvAdd.setText("保存");
            binding.etName.setText(entity.getName());

            try {
                // Empty strings count as 0, so those fields stay blank. One try covers all three
                // parses, so if price is "abc", the parse throws and neither tar nor count is
                // filled, though the name already is.
                double price = isEmpty(entity.getJiage()) ? 0 : Double.parseDouble(entity.getJiage());
                double tar = isEmpty(entity.getJiaoyou()) ? 0 : Double.parseDouble(entity.getJiaoyou());
                int num = isEmpty(entity.getNum()) ? 0 : Integer.parseInt(entity.getNum());

                // Only values above zero are copied into the fields. A zero or empty value stays
                // empty.
                if (price > 0) binding.etPrice.setText(entity.getJiage());
                if (tar > 0) binding.etTar.setText(entity.getJiaoyou());
                if (num > 0) binding.etNum.setText(entity.getNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvAdd.setOnClickListener(v -> {
            try {
                String name = binding.etName.getText().toString();
                String price = binding.etPrice.getText().toString();
                String num = binding.etNum.getText().toString();
                String tar = binding.etTar.getText().toString();

                // The popup refuses only when all four fields are empty. The values are sent as
                // typed, and none of them is checked to be numeric here.
                if (isEmpty(name) && isEmpty(price) && isEmpty(num) && isEmpty(tar)) {
                    showShortToast("至少填写一个哦~");
                    return;
                }

                if (entity == null) {
                    addCigarette(name, price, num, tar);
                } else {
                    // The caller's entity is changed before the request is sent, which reads the
                    // new values from it. onAdd follows once the server has saved them.
                    entity.setName(name);
                    entity.setJiage(price);
                    entity.setNum(num);
                    entity.setJiaoyou(tar);
                    updateCigarette(name, entity);
                }
                // Runs right after the request is queued. The callbacks still fire later and can
                // still show the toast and call onAdd.
                dismiss();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the strings in the order name, tar, price, count. Because no entity object exists,
     * success calls onAdd with null.
     */
    private void addCigarette(String name, String price, String num, String tar) {
        MyProgressDialog dialog = new MyProgressDialog(context, context.getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getRequest().addCigarette("add", name, tar, price, num, 0).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    ResultEntity result = parseResult(json);
                    // A null parse result throws NullPointerException here, and the catch turns it
                    // into the load-fail toast.
                    if (result.isSuccess()) {
                        if (onAdd != null) onAdd.add(null);
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The tar, price and count sent come from the entity, which the confirm handler has already
     * updated. moren and yid pass through unchanged, and yid identifies the row.
     */
    private void updateCigarette(String name, CigaretteEntity entity) {
        MyProgressDialog dialog = new MyProgressDialog(context, context.getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getRequest().updateCigarette("update", name, entity.getJiaoyou(), entity.getJiage(), entity.getNum(), entity.getMoren(),
                entity.getYid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        // The same object is handed back, so a caller holding it in a list sees
                        // the new values at once.
                        if (onAdd != null) onAdd.add(entity);
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = CigaretteAddPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        // The popup is centered and sized to the screen. For example, on a 2000 by 1080 px screen
        // its height is capped at 1800 and its width is 918.
        setContentView(createPopupById(R.layout.cigarette_add_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
        setKeyboardAdaptive(true);
        // The popup moves up for the keyboard and opens it on the name field. This reads binding,
        // so binding must already be set.
        setAutoShowKeyboard(binding.etName, true);
    }

    @Override
    protected void initView() {

    }

    /**
     * May be null, and both callbacks check for that before calling it.
     */
    public OnAdd onAdd;

    public void setOnAdd(OnAdd onAdd) {
        this.onAdd = onAdd;
    }

    /**
     * add is called with null after a create and with the edited entity after an update.
     */
    public interface OnAdd {
        void add(CigaretteEntity entity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also hides the soft keyboard, using the tar field's window token, because dismissing the
        // popup alone doesn't close it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etTar.getWindowToken(), 0);
        }
    }
}
