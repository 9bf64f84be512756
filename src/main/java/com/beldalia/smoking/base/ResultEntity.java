package com.beldalia.smoking.base;

import android.widget.Toast;

import com.beldalia.smoking.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;

import java.lang.reflect.Type;

/**
 * The common answer of the server: {"status":0,"msg":"...","data":...}. Status 0 is success, any
 * other status is a failure whose text is msg. The payload is read separately by parseData.
 */
public class ResultEntity {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * The server's message for a failed answer; it is also logged and shown as a short toast.
     */
    public String getError() {
        LogUtil.e("status " + status + ": " + msg);
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        return msg;
    }

    /**
     * Reads the envelope. Returns null when json is empty or is not a JSON object.
     */
    public static ResultEntity parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            return GsonUtil.getInstance().fromJson(element, ResultEntity.class);
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Binds the "data" member of the answer to type. Returns null when there is no data or it
     * does not fit the type.
     */
    public static <T> T parseData(String json, Type type) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement data = object.get("data");
            if (data == null || data.isJsonNull()) {
                return null;
            }
            return GsonUtil.getInstance().fromJson(data, type);
        } catch (JsonParseException | IllegalStateException | NullPointerException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }
}
