package com.beldalia.smoking.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Most account calls POST to the same "api/app/user/" path. The action field chooses the
 * operation, and bao is sent alongside it.
 */
public interface UserRequest {

    /**
     * 手机号登录
     * @param action action
     * @param bao bao
     * @param tel 电话
     * @param checked 验证码
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByPhone(@Field("action") String action, @Field("bao") String bao, @Field("tel") String tel, @Field("checked") String checked);

    /**
     * 用户名密码登录
     * @param action action
     * @param bao bao
     * @param username 用户名
     * @param password 密码
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> login(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password);

    /**
     * 第三方登录
     * @param action action
     * @param bao bao
     * @param openid 第三方用户标识
     * @param openname 用户昵称
     * @param shebei 设备
     * @param site 第三方名字
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByThird(@Field("action") String action, @Field("bao") String bao, @Field("openid") String openid, @Field("openname") String openname, @Field("shebei") String shebei, @Field("site") String site);

    /**
     * 免密码注册
     * @param action action
     * @param bao bao
     * @param username 用户名
     * @param password 密码
     * @param shebei 设备
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> registerNoPwd(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("shebei") String shebei);

    /**
     * 根据设备获取用户信息
     * @param action action
     * @param bao bao
     * @param shebei 设备
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("action") String action, @Field("bao") String bao, @Field("shebei") String shebei);

    /**
     * 绑定第3方
     * @param action action
     * @param bao bao
     * @param openid 第3方标识
     * @param openname 第3方用户名
     * @param site 第三方名字
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> bindByThird(@Field("action") String action, @Field("bao") String bao, @Field("openid") String openid, @Field("openname") String openname, @Field("site") String site);

    /**
     * 解绑第3方
     * @param action action
     * @param bao bao
     * @param openid 第3方标识
     * @param site 第三方名字
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> unBindThird(@Field("action") String action, @Field("bao") String bao, @Field("openid") String openid, @Field("site") String site);

    /**
     * 注销账号
     * @param action action
     * @param bao bao
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> cancel(@Field("action") String action, @Field("bao") String bao);

    /**
     * 获取用户信息
     * @param action action
     * @param bao bao
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Field("action") String action, @Field("bao") String bao);

    /**
     * 根据token获取用户信息
     * @param token token
     * @param action action
     * @param bao bao
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Header("token") String token, @Field("action") String action, @Field("bao") String bao);

    /**
     * 获取验证码
     * @param action action
     * @param bao bao
     * @param tel 电话
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getCode(@Field("action") String action, @Field("bao") String bao, @Field("tel") String tel);

    /**
     * 修改用户名,密码
     * @param action action
     * @param bao bao
     * @param username 用户名
     * @param password 密码
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> update(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password);

    /**
     * 重置密码 根据原来密码验证
     * @param action action
     * @param bao bao
     * @param password 新密码
     * @param oldpassword 旧密码
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> resetPwd(@Field("action") String action, @Field("bao") String bao, @Field("password") String password, @Field("oldpassword") String oldpassword);

    /**
     * 修改用户信息
     * @param action action
     * @param bao bao
     * @param sex 性别
     * @param userpic 头像
     * @param name 昵称
     * @param tel 电话
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> updateUserInfo(@Field("action") String action, @Field("bao") String bao, @Field("sex") int sex, @Field("userpic") String userpic, @Field("name") String name, @Field("tel") String tel);

    /**
     * 注册用户接口
     * @param action action
     * @param bao bao
     * @param username 用户名
     * @param password 密码
     * @param shebei 设备
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> register(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("shebei") String shebei);

    /**
     * 获取vip信息
     * @param token token
     * @param bao bao
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/group/")
    Call<ResponseBody> getVipInfo(@Header("token") String token, @Field("bao") String bao);

    /**
     * 获取价格
     * @param token token
     * @param bao bao
     * @param qudao 渠道
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/shop/")
    Call<ResponseBody> getPrice(@Header("token") String token, @Field("bao") String bao, @Field("qudao") String qudao);

    /**
     * 获取vip详细信息
     * @param token token
     * @param gid gid
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/group/info.php")
    Call<ResponseBody> getVipInfoDetail(@Header("token") String token, @Field("gid") String gid);

    /**
     * 文字审核
     * @param baoming bao
     * @param uid 用户id
     * @param keyword 要审查的关键词
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/text/")
    Call<ResponseBody> textCheck(@Field("bao") String baoming, @Field("uid") String uid, @Field("key") String keyword);

    /**
     * 获取平台协议内容
     * @param bao bao
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String bao);

    /**
     * 签到
     * @param token token
     * @return Call<ResponseBody>
     */
    @POST("api/app/user/qiandao/")
    Call<ResponseBody> sign(@Header("token") String token);

    /**
     * 签到列表
     * @param token token
     * @return Call<ResponseBody>
     */
    @POST("api/app/user/qiandao/list/")
    Call<ResponseBody> signList(@Header("token") String token);

    /**
     * 获取七牛云图片上传token
     * @param token token
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/file/qianniu/")
    Call<ResponseBody> getImgUploadKey(@Field("token") String token);

    /**
     * 记录上传的图片
     * @param bao 包名
     * @param imgUrl 图片的url
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/file/img/")
    Call<ResponseBody> addImg(@Field("bao") String bao, @Field("pic") String imgUrl);

    @FormUrlEncoded
    @POST("api/app/tousu/")
    Call<ResponseBody> feedback(@Field("name") String name, @Field("tel") String tel, @Field("context") String context,@Field("appname") String appname, @Field("appvison") String appvison, @Field("appqudao") String appqudao);

    /**
     *
     * @param token
     * @param gid
     * @param bianhao
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/user/group/caozuo.php")
    Call<ResponseBody> getNum(@Header("token") String token, @Field("gid") String gid, @Field("bianhao") String bianhao);

    /**
     * oppo支付
     * @param gid gid
     * @param qudao 渠道
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/group/pay/oppo/")
    Call<ResponseBody> oppoPay(@Field("gid") String gid, @Field("qudao") String qudao);

    /**
     * 领取金币
     * @param action action
     * @param money 金币数
     * @param classid classid
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> getGold(@Field("action") String action, @Field("money") int money, @Field("classid") int classid);

    /**
     * 查询金币
     * @param action action
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> queryGold(@Field("action") String action);

    /**
     * 提交好评
     * @param bao bao
     * @param tuji 图片
     * @param context 内容
     * @param qudao 渠道
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/haoping/")
    Call<ResponseBody> updateComment(@Field("bao") String bao, @Field("tuji") String tuji, @Field("context") String context, @Field("qudao") String qudao);

    /**
     * 上传好评图片
     * @param action action
     * @param bao bao
     * @param context 内容
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("api/app/user/haoping/img/")
    Call<ResponseBody> uploadCommentImg(@Field("action") String action, @Field("bao") String bao, @Field("context") String context);

    /**
     * 获取商品列表
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsList(
            @Field("method") String method,
            @Field("app_key") String app_key,
            @Field("sign_method") String sign_method,
            @Field("sign") String sign,
            @Field("timestamp") String timestamp,
            @Field("format") String format,
            @Field("v") String v,
            @Field("adzone_id") String adzone_id,
            @Field("q") String q,
            @Field("has_coupon") boolean has_coupon,
            @Field("sort") String sort,
            @Field("page_no") int page_no
    );

    /**
     * 获取商品详情
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(
            @Field("method") String method,
            @Field("app_key") String app_key,
            @Field("sign_method") String sign_method,
            @Field("sign") String sign,
            @Field("timestamp") String timestamp,
            @Field("format") String format,
            @Field("v") String v,
            @Field("item_id") String item_id,
            @Field("activity_id") String activity_id
    );

    /**
     * 获取商品详情
     * @return Call<ResponseBody>
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(
            @Field("method") String method,
            @Field("app_key") String app_key,
            @Field("sign_method") String sign_method,
            @Field("sign") String sign,
            @Field("timestamp") String timestamp,
            @Field("format") String format,
            @Field("v") String v,
            @Field("num_iids") String num_iids
    );
}
