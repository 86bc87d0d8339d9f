/*
 * Maps integer request codes to full endpoint URLs for the app's server by joining the shared base
 * address in API with a fixed path chosen in a switch. Callers pass a code to getStringUrl and get
 * back a URL string built at that moment. The class keeps no other state, so the mutable static
 * API field is the only value shared between calls. Codes are grouped loosely by server module in
 * numeric ranges with gaps between them, and a code with no case yields the empty string the
 * method starts with.
 */
package com.brarotia.zhilincommunity.utils;

/**
 * Used only as a static holder: it declares the static API base and the static lookup and nothing
 * else, so an instance would carry no state of its own.
 */
public class StringUrl {

    /**
     * Public, static and not final, so any code can reassign it. Each case concatenates API at
     * call time rather than caching results, so a reassignment changes every URL returned
     * afterwards but not strings already handed out. Every path below starts with a slash, so a
     * base ending in a slash would give results with a double slash.
     */
    public static String API="https://api.community.example/index.php";//域名

    /**
     * Returns API followed by the path registered for code i. For example, getStringUrl(5) runs
     * case 5 and returns API followed by "/Api/Property/login". Codes with no case, such as 0,
     * 100, 103, 554 or any negative value, match nothing and the initial empty string comes back.
     * An unmapped code therefore shows up only as an empty result, never as an exception or null.
     */
    public static String getStringUrl(int i){
        // Starts empty because the switch has no default branch, so a code that matches no case
        // leaves this value as the result.
        String url="";
        // Java rejects duplicate case labels at compile time, so a new code must use a number not
        // already present. Labels need not be in numeric order, as the trailing cases after 597
        // show, because matching is by value and not by position.
        switch (i){
            // Codes 1 and 2 use the Merchant module, 3 and 5 the Property module, and 4 the Owner
            // module. The module segment is appended exactly as written, so its capitalisation
            // differs between cases: compare "/Api/Owner/" in case 4 with "/Api/owner/" in case 6.
            case  1://商家参数解密接口
                url=API+"/Api/Merchant/parameter_decode";
                // Each case ends in break. Without it control would fall through into the next
                // case, overwrite url with that case's path, and the caller would get the wrong
                // endpoint.
                break;
            case  2://商家获取密钥接口

                // Codes 2, 3, 4 and 101 all end in "secret_key". The module segment before it is
                // the only difference between them, so each code returns a separate URL.
                url= API+"/Api/Merchant/secret_key";

                break;
            case  3://物业获取密钥接口

                url= API+"/Api/Property/secret_key";

                break;
            case  4://业主获取密钥接口

                url=  API+"/Api/Owner/secret_key";

                break;
            case  5://物业登录账号接口

                // "/Api/Property/" appears only in codes 3 and 5. The Share paths further down
                // also contain "Property", but under a different prefix.
                url=API+"/Api/Property/login";

                break;
            case  6://业主登录账号接口

                // Codes 6 through 99 all use the lowercase "/Api/owner/" module, so within that
                // range only the last path segment changes from case to case.
                url=API+"/Api/owner/login";

                break;
            case  7://获取小区房号接口

                url=API+"/Api/owner/room_number";

                break;
            case  8://业主用户注册接口

                url=API+"/Api/owner/owner_register";

                break;
            case  9://发送短信验证码接口

                // Case 501 returns this same path with "Owner" capitalised. The two results are
                // therefore not equal strings even though they differ in only one letter.
                url=API+"/Api/owner/code";

                break;
            case  10://业主用户注册房产认证文件上传接口

                url=API+"/Api/owner/ownerf_register";

                break;
            case  11://业主用户注册房产认证写入数据库接口

                // Case 500 returns this path with "Owner" capitalised, so the two codes give
                // strings that differ only in letter case.
                url=API+"/Api/owner/ownery_register";

                break;
            case  12://标记认证改为认证中

                url=API+"/Api/owner/owner_phone4";

                break;
            case  13://APP首页列表信息

                url=API+"/Api/owner/home";

                break;
            case  14://业主用户注册人工认证接口
                url=API+"/Api/owner/owner_rz";
                break;
            case  15://业主用户注册房产人工认证接口
                url=API+"/Api/owner/ownerf_rz";
                break;
            case    16://社区公告接口
                url=API+"/Api/owner/community_shou";
                break;
            case    17://停车类别列表接口
                url=API+"/Api/owner/tz_lst";
                break;
            case    18://停车场列表接口
                url=API+"/Api/owner/tz_detail";
                break;
            case    19://寻车类别列表接口
                url=API+"/Api/owner/zc_lst";
                break;
            case    20://寻车列表接口
                url=API+"/Api/owner/zc_detail";
                break;
            case    21://搬家保修类别列表接口
                url=API+"/Api/owner/bans_lst";
                break;
            case    22://搬家保修列表接口
                url=API+"/Api/owner/bans_detail";
                break;
            case    23://投票类别列表接口
                url=API+"/Api/owner/tp_lst";
                break;
            case    24://投票详情接口
                url=API+"/Api/owner/tp_detail";
                break;
            case    25://发起新的投票接口
                url=API+"/Api/owner/add_tp";
                break;
            case    26://查看投票接口
                url=API+"/Api/owner/show_tp";
                break;
            case    27://查看投票评论接口
                url=API+"/Api/owner/pl_more";
                break;
            case    28://添加投票评论接口
                url=API+"/Api/owner/add_pl";
                break;
            case    29://物业机构接口
                url=API+"/Api/owner/jigou";
                break;
            case    30://物业首页
                url=API+"/Api/owner/wuye_shouye";
                break;
            case    31://物业简介
                url=API+"/Api/owner/wuye_jianjie";
                break;
            case    32://物业提醒
                url=API+"/Api/owner/wuyetz_lst";
                break;
            case    33://物业提醒
                url=API+"/Api/owner/wuyetz_detail";
                break;
            case    34://物业投票
                url=API+"/Api/owner/wuyetp_lst";
                break;
            case    35://个人中心公告
                url=API+"/Api/owner/home_notice_detail";
                break;
            case    36://物业服务
                url=API+"/Api/owner/wuye_fuwu";
                break;
            case    37://物业报修
                url=API+"/Api/owner/wuye_fast";
                break;
            case    38://物业报修投诉列表
                url=API+"/Api/owner/gorder_lst";
                break;
            case    39://评论列表
                url=API+"/Api/owner/gorder_detail";
                break;
            case    40://案件归档评论
                url=API+"/Api/owner/gorder_pl";
                break;
            case    41://投诉添加
                url=API+"/Api/owner/add_complaint";
                break;
            case    42://我的投诉列表
                url=API+"/Api/owner/complaint_lst";
                break;
            case    43://出门申请列表
                url=API+"/Api/owner/chumen";
                break;
            case    44://出门申请
                url=API+"/Api/owner/shenqing";
                break;
            case    45://出门申请详情
                url=API+"/Api/owner/chumen_detail";
                break;
            case    46://我的缴费
                url=API+"/Api/owner/jiaofee";
                break;
            case    47://账单详情
                url=API+"/Api/owner/jiaofee_detail";
                break;
            case    48://跳蚤集市分类
                url=API+"/Api/owner/flea";
                break;
            case    49://收藏跳蚤
                url=API+"/Api/owner/shoucang";
                break;
            case    50://取消收藏跳蚤
                url=API+"/Api/owner/un_shoucang";
                break;
            case    51://跳蚤添加回复
                url=API+"/Api/owner/add_pinglun";
                break;
            case    52://我发布的跳蚤列表
                url=API+"/Api/owner/my_fabu";
                break;
            case    53://删除跳蚤
                url=API+"/Api/owner/del";
                break;
            case    54://发布跳蚤点我出现
                url=API+"/Api/owner/fabu";
                break;
            case    55://选择区域分类
                url=API+"/Api/owner/cat_list";
                break;
            case    56://小区百科列表
                url=API+"/Api/owner/baike";
                break;
            case    57://小区百科详情 /更新详情
                url=API+"/Api/owner/baike_xq";
                break;
            case    58://收藏百科点我收藏
                url=API+"/Api/owner/shoucang_baike";
                break;
            case    59://取消收藏百科
                url=API+"/Api/owner/un_shoucang_baike";
                break;
            case    60://百科分类
                // Case 229 returns an identical string, so either code yields the same URL. Case
                // 228 is the separate "baike_cat" path.
                url=API+"/Api/owner/baike_cat_list";
                break;
            case    61://房产中心
                url=API+"/Api/owner/house_home";
                break;
            case    62://房产类型筛选
                url=API+"/Api/owner/get_lab";
                break;
            case    63://我要放租/出售
                url=API+"/Api/owner/fabu_house";
                break;
            case    64://放租意向
                url=API+"/Api/owner/fanwei";
                break;
            case    65://购房意向
                url=API+"/Api/owner/gou_house";
                break;
            case    66://我要租房
                url=API+"/Api/owner/rental";
                break;
            case    67://我要买房
                url=API+"/Api/owner/want_buys";
                break;
            case    68://点击出租出售放租/出售公共区域
                url=API+"/Api/owner/get_co";
                break;
            case    69://出售详情
                url=API+"/Api/owner/sz_detail";
                break;
            case    70://我要租房/购房详情
                url=API+"/Api/owner/qz_detail";
                break;
            case    71://邻里活动列表
                url=API+"/Api/owner/neighbor";
                break;
            case    72://邻里活动点收藏
                url=API+"/Api/owner/shoucang_neighbor";
                break;
            case    73://邻里活动取消收藏
                url=API+"/Api/owner/un_shoucang_neighbor";
                break;
            case    74://邻里活动点赞
                url=API+"/Api/owner/zan_neighbor";
                break;
            case    75://邻里活动取消点赞
                url=API+"/Api/owner/un_zan_neighbor";
                break;
            case    76://邻里活动评论
                url=API+"/Api/owner/pl_neighbor";
                break;
            case    77://发布邻里活动
                url=API+"/Api/owner/fabu_neighbor";
                break;
            case    78://删除我的店铺/房产/邻里活动
                url=API+"/Api/owner/del_my";
                break;
            case    79://邻里活动添加照片
                url=API+"/Api/owner/neighbor_tp";
                break;
            case    80://本户主名下房产/租房/购房
                url=API+"/Api/owner/my_house";
                break;
            case    81://授权人修改
                url=API+"/Api/owner/house_per_edit";
                break;
            case    82://授权人删除
                url=API+"/Api/owner/house_per_del";
                break;
            case    83://授权人添加
                url=API+"/Api/owner/house_per_add";
                break;
            case    84://获取授权人信息
                url=API+"/Api/owner/house_jieb";
                break;
            case    85://修改昵称
                url=API+"/Api/owner/saveNickName";
                break;
            case    86://修改登录密码
                url=API+"/Api/owner/up_pwd";
                break;
            case    87://更换手机号
                url=API+"/Api/owner/upd_mobile";
                break;
            case    88://我的蜂蜜
                url=API+"/Api/owner/my_honey";
                break;
            case    89://钱包明细
                url=API+"/Api/owner/qb_mingx";
                break;
            case    90://收货地址列表 （普通地址）
                url=API+"/Api/owner/shou_address";
                break;
            case    91://添加收货地址
                url=API+"/Api/owner/add_address";
                break;
            case    92://修改地址
                url=API+"/Api/owner/upd_address";
                break;
            case    93://删除地址
                url=API+"/Api/owner/del_address";
                break;
            case    94://密保问题编辑
                url=API+"/Api/owner/secret";
                break;
            case    95://修改密保密码
                url=API+"/Api/owner/upd_secret";
                break;
            case    96://意见反馈
                url=API+"/Api/owner/feedback";
                break;
            case    97://检测更新版本
                url=API+"/Api/owner/version";
                break;
            case    98://修改头像
                url=API+"/Api/owner/get_info";
                break;
            case    99://消息列表
                url=API+"/Api/owner/my_message";
                break;
            // Codes 101 to 118 use the NearbyMerchants module, except 116, which stays under
            // owner. Code 100 sits between 99 and 101 and code 103 between 102 and 104; neither
            // has a case, so both return the empty string.
            case    101://获取临时密钥_附近商家模块专用
                url=API+"/Api/NearbyMerchants/secret_key";
                break;
            case    102://附近商家列表_商家搜索
                url=API+"/Api/NearbyMerchants/nearby_merchants_lst";
                break;
            case    104://附近商家列表_全部商家
                url=API+"/Api/NearbyMerchants/merchants_lst";
                break;
            case    105://商家详情
                url=API+"/Api/NearbyMerchants/shop_detail";
                break;
            case    106://商家评论列表
                url=API+"/Api/NearbyMerchants/comment_lst";
                break;
            case    107://点击领取优惠券
                url=API+"/Api/NearbyMerchants/receive_coupon";
                break;
            case    108://添加联系商家聊天
                url=API+"/Api/NearbyMerchants/customer_service";
                break;
            case    109://添加商品到购物车 点我购买
                url=API+"/Api/NearbyMerchants/shopping_cart_add";
                break;
            case    110://编辑购物车中的商品
                url=API+"/Api/NearbyMerchants/shopping_cart_edu";
                break;
            case    111://购物车商品列表
                url=API+"/Api/NearbyMerchants/shopping_cart_lst";
                break;
            case    112://点我购买 生成订单
                url=API+"/Api/NearbyMerchants/order_add";
                break;
            case    113://商品详情
                url=API+"/Api/NearbyMerchants/goods_detail";
                break;
            case    114://今日热卖商品列表
                url=API+"/Api/NearbyMerchants/hot_shouye";
                break;
            case    115://今日热卖商品详情
                url=API+"/Api/NearbyMerchants/hot_detail";
                break;
            case    116://我的订单
                url=API+"/Api/owner/my_Allorder";
                break;
            case    117://收藏商家
                url=API+"/Api/NearbyMerchants/shop_shoucang";
                break;
            case    118://取消收藏
                url=API+"/Api/NearbyMerchants/shop_un_shoucang";
                break;
            case    119://全部订单添加评论
                url=API+"/Api/owner/order_pl";
                break;
            case    120://停车收藏
                url=API+"/Api/owner/tz_shoucang";
                break;
            case    121://停车取消收藏
                url=API+"/Api/owner/tz_un_shoucang";
                break;
            case    122://我的收藏
                url=API+"/Api/owner/my_shoucang";
                break;
            case    123://结束引流页雨点动画页
                url=API+"/Api/owner/red_envelope";
                break;
            case    124://领取红包
                url=API+"/Api/owner/lq_red";
                break;
            case    125://摇一摇页面雨点图片
                url=API+"/Api/owner/yao_coupon";
                break;
            case    126://摇一摇领取红包,优惠券
                url=API+"/Api/owner/shake";
                break;
            case    127://天气预报
                url=API+"/Api/NearbyMerchants/weather";
                break;
            case    128://我的优惠券
                url=API+"/Api/NearbyMerchants/get_shop_cou";
                break;
            case    129://切换社区
                url=API+"/Api/owner/change_shequ";
                break;
            case    130://领取红包成功页面的活动专区
                // Has the same last segment as case 115, but under owner instead of
                // NearbyMerchants, so the two codes return different URLs.
                url=API+"/Api/owner/hot_detail";
                break;
            case    131://活动点'我要参加'
                url=API+"/Api/owner/add_act";
                break;
            case    132://获取最近活动
                url=API+"/Api/owner/themes";
                break;
            case    133://点我发起主题活动获取二级板块
                url=API+"/Api/owner/get_class_shop";
                break;
            case    134://密保修改密码
                url=API+"/Api/owner/forget_pwd";
                break;
            case    135://房型图
                url=API+"/Api/owner/owner_fangxing";
                break;
            case    136://商家全部评论列表
                url=API+"/Api/owner/shop_comment_lst";
                break;
            case    137://商家评论详情
                url=API+"/Api/owner/shop_comment_detail";
                break;
            case    138://商家添加评论
                url=API+"/Api/owner/shop_comment_add";
                break;
            case    139://商家删除评论
                url=API+"/Api/owner/shop_comment_del";
                break;
            case    140://全部商家接口_新版
                // This case and case 141 spell the module as lowercase "nearbyMerchants", unlike
                // the capitalised form used from 101. Cases 217 and 232 do the same, and the
                // segment is appended verbatim.
                url=API+"/Api/nearbyMerchants/get_sta";
                break;
            case    141://今日热卖_新版
                url=API+"/Api/nearbyMerchants/hot_sta";
                break;
            case    142://启动页
                url=API+"/Api/owner/start_page";
                break;
            case    143://获取防此防非列表
                url=API+"/Api/owner/call_security_interaction_lst";
                break;
            case    144://添加防此防非互动
                url=API+"/Api/owner/call_security_interaction_add";
                break;
            case    145://微信支付下单接口
                // Case 1455 near the end returns this path with a suffix appended to its last
                // segment. Both codes stay mapped and return different strings.
                url=API+"/Api/NearbyMerchants/wxpay_down_order";
                break;
            case    146://微信同步回调处理订单
                url=API+"/Api/NearbyMerchants/wxpay_order";
                break;
            case    147://首页四个功能动态顺序重构
                url=API+"/Api/owner/home_key_rebuild";
                break;
            case    148://全部订单详情
                url=API+"/Api/owner/order_detail";
                break;
            case    149://全部订单退款申请
                url=API+"/Api/owner/order_cancel";
                break;
            case    150://小区账单缴费
                url=API+"/Api/owner/bill_jiao";
                break;
            case    151://删除平台帖子
                url=API+"/Api/owner/ping_del";
                break;
            case    152://未读评论数量
                url=API+"/Api/owner/owner_weidu";
                break;
            case    153://公告分享H5页
                // Codes 153, 154, 511, 513 and 557 use a "/Share/Property/" prefix instead of
                // "/Api/", so their results point outside the Api tree. Cases 154 and 513 produce
                // identical strings.
                url=API+"/Share/Property/notice_detail";
                break;
            case    154://商品分享H5页
                url=API+"/Share/Property/goods_detail";
                break;
            case    155://网页分享拼团接口
                url=API+"/Api/Owner/share";
                break;
            case    156://退出登录
                url=API+"/Api/Owner/sign_out";
                break;
            case    157://我的投诉详情
                url=API+"/Api/owner/complain_detail";
                break;
            case    158://我的报事报修详情
                url=API+"/Api/owner/activity_detail";
                break;
            case    159://请求后台获取缴费描述
                url=API+"/Api/owner/get_jiaofee";
                break;
            case    160://删除评论
                url=API+"/Api/owner/market_comment_del";
                break;
            case    161://社区详情
                url=API+"/Api/owner/community_detail";
                break;
            case    162://获取百科分享图片电话
                url=API+"/Api/owner/tellist";
                break;
            // Codes 200 to 214 all use the shopvip module. Nothing between 163 and 199 has a case,
            // so those codes return the empty string.
            case    200://超市--商城分类
                url=API+"/Api/shopvip/sortlist";
                break;
            case    201://超市--商城首页
                url=API+"/Api/shopvip/index";
                break;
            case    202://超市--首页轮播图点击--查看分页分类
                url=API+"/Api/shopvip/sortindex";
                break;
            case    203://超市--某分页子分类
                url=API+"/Api/shopvip/childsort";
                break;
            case    204://超市--分类商品列表
                url=API+"/Api/shopvip/goodlist";
                break;
            case    205://超市--商品详情
                url=API+"/Api/shopvip/goodinfo";
                break;
            case    206://超市--分类商品第一页子分类
                url=API+"/Api/shopvip/allsort";
                break;
            case    207://超市--商品评论列表
                url=API+"/Api/shopvip/commentlist";
                break;
            case    208://超市--专题详情
                url=API+"/Api/shopvip/subjectinfo";
                break;
            case    209://超市--购物车商品列表
                url=API+"/Api/shopvip/cartlist";
                break;
            case    210://超市--加入购物车
                url=API+"/Api/shopvip/cartadd";
                break;
            case    211://超市--删除购物车商品
                url=API+"/Api/shopvip/cartdel";
                break;
            case    212://超市--修改购物车商品
                url=API+"/Api/shopvip/cartedit";
                break;
            case    213://超市--发现精彩
                url=API+"/Api/shopvip/findlist";
                break;
            case    214://超市--搜索商品
                url=API+"/Api/shopvip/searchgood";
                break;
            case    215://便民服务 三级分类
                // Codes 215, 216, 233 and 234 reach Facilitate through "/Api/", while 558 and 559
                // reach it through lowercase "/api/". The resulting URLs differ in that prefix as
                // well as in their last segment.
                url=API+"/Api/Facilitate/index";
                break;
            case    216://便民服务 搜索
                url=API+"/Api/Facilitate/search_shop_list";
                break;
            case    217://获取支付宝app支付信息
                url=API+"/Api/nearbyMerchants/alipay_order";
                break;
            case    218://商城首页接口
                // From here Mall paths appear as both "Mall" and "mall". For example, 218 returns
                // "/Api/Mall/index" while 219 returns "/Api/mall/sortlist".
                url=API+"/Api/Mall/index";
                break;
            case    219://商城获取商城分类接口
                // Codes 219, 220, 222 and 224 reuse the last segments of shopvip codes 200, 202,
                // 204 and 208 under the mall module. Picking a neighbouring code therefore
                // switches modules with no error from this method.
                url=API+"/Api/mall/sortlist";
                break;
            case    220://商城获取某分类接口
                url=API+"/Api/mall/sortindex";
                break;
            case    221://商城店铺首页接口
                url=API+"/Api/mall/shopindex";
                break;
            case    222://商城获取商品列表接口
                url=API+"/Api/mall/goodlist";
                break;
            case    223://商城获取拼团详情接口
                url=API+"/Api/mall/groupindex";
                break;
            case    224://商城专题详情接口
                url=API+"/Api/mall/subjectinfo";
                break;
            case    225://购物车商品列表
                // Returns exactly the same string as case 209.
                url=API+"/Api/shopvip/cartlist";
                break;
            case    226://升级接口
                url=API+"/Api/Owner/upgrade";
                break;
            case    227://商城下单接口
                // Case 2272 near the end returns a variant under capitalised "Mall" whose last
                // segment extends this one. Case 594 also ends in "down_order", but under freight.
                url=API+"/Api/mall/down_order";
                break;
            case    228://百科分类
                url=API+"/Api/owner/baike_cat";
                break;
            case    229://百科列表
                url=API+"/Api/owner/baike_cat_list";
                break;
            case    230://全部订单详情增加物流信息
                url=API+"/Api/owner/deliveryinfo";
                break;
            case    231://商城售后服务说明
                url=API+"/Api/owner/servicehtml";
                break;
            case    232://附近商家详情点赞
                url=API+"/Api/nearbyMerchants/praise";
                break;
            case    233://便民服务 首页
                url=API+"/Api/Facilitate/vicinity_index";
                break;
            case    234://便民服务三级分类
                url=API+"/Api/Facilitate/vicinity_shop_list";
                break;
            case    235://特产商品分类
                url=API+"/Api/Mall/specialtysort";
                break;
            case    236://特产商品列表
                url=API+"/Api/Mall/specialtylist";
                break;
            case    237://特产专题列表
                url=API+"/Api/Mall/specialtycontent";
                break;
            case    238://特产专题详情
                url=API+"/Api/Mall/specialtycontentinfo";
                break;
            case    239:// 商城五大品牌 --- 茶
                url=API+"/Api/mall/tealist";
                break;
            case    240:// 商城五大品牌 --- 葡萄酒
                url=API+"/Api/mall/winelist";
                break;
            case    241://邻里详情
                url=API+"/Api/owner/neighborinfo";
                break;
            case    242:// 跳蚤市场详情
                url=API+"/Api/owner/fleainfo";
                break;
            case    243://副产品借用活动 申请
                url=API+"/Api/mall/borrowadd";
                break;
            case    244://添加收货地址
                url=API+"/Api/mall/borrowaddres";
                break;
            case    245://借用活动列表
                url=API+"/Api/mall/borrowlist";
                break;
            case    246://借用活动详情
                url=API+"/Api/mall/borrowinfo";
                break;
            case    247://我的订单明细筛选查询日期
                url=API+"/Api/owner/ordercomplete";
                break;
            case 248://计划列表接口
                // Last code before a gap: nothing from 249 to 499 has a case, so those codes
                // return the empty string.
                url=API+"/Api/Mall/planinfo";
                break;
            case    500://业主注册接口，合并原owner_phone/code/ownery_register三个接口
                url=API+"/Api/Owner/ownery_register";
                break;
            case    501://用来获取手机验证码，合并原owner_phone/code
                url=API+"/Api/Owner/code";
                break;
            case    502://用来判断该手机号是否是业主或者该房号是否已被认证，合并原owner_phone/owner_phone2
                // Case 518 returns this identical string, so either code gives the same URL.
                url=API+"/Api/Owner/isHouse";
                break;
            case    503://用来输入房屋地址获取手机号码，合并原owner_phone/owner_phone4
                url=API+"/Api/Owner/mobileGetHouse";
                break;
            case    504://用来提交未认证时的手机号和身份证长按认证房号
                // Shares the owner module with case 14's "owner_rz", but uses capitalised "Owner"
                // and a different final segment. Case 506 pairs the same way with case 15.
                url=API+"/Api/Owner/owner_rz_new";
                break;
            case    505://用来收集登录错误日志的
                url=API+"/Api/Owner/errorlog";
                break;
            case    506://业主身份证上传
                url=API+"/Api/Owner/ownerf_rz_new";
                break;
            case    507://物业自有广告
                url=API+"/Api/Owner/outAd";
                break;
            case    508://拨打物业电话的统计
                url=API+"/Api/Owner/dialing_statistics";
                break;
            case    509://住址填写列表页
                url=API+"/Api/Owner/myaddressmo";
                break;
            case 510://外卖选择配送地址
                url=API+"/Api/Owner/owner_delivery";
                break;
            case 511://外卖地址详情接口
                url=API+"/Share/Property/shenghuo_detail";
                break;
            case 512://模拟切换社区接口
                url=API+"/Api/Owner/changemoshequ";
                break;
            case 513://微官网商品分享详情
                url=API+"/Share/Property/goods_detail";
                break;
            case 514://商城立即下单接口
                url=API+"/Api/mall/down_order_now";
                break;
            case 515://获取用户积分和等级
                // Case 544 returns this path with "Owner" capitalised, so the two results are not
                // equal strings.
                url=API+"/Api/owner/get_owner_score";
                break;
            case 516://每日签到
                url=API+"/Api/Owner/owner_sign";
                break;
            case 517://核实名字
                url=API+"/Api/Owner/checkname";
                break;
            case 518://新建房号
                url=API+"/Api/Owner/isHouse";
                break;
            case 519://获取积分商城列表
                // Codes 519 to 525 all use the Score module, which no other code reaches.
                url=API+"/Api/Score/score_goods";
                break;
            case 520://积分规则说明
                url=API+"/Api/Score/score_rule";
                break;
            case 521://积分商城商品详情
                url=API+"/Api/Score/score_goods_detail";
                break;
            case 522://判断是否可以兑换积分
                url=API+"/Api/Score/check_limit";
                break;
            case 523://兑换积分
                url=API+"/Api/Score/score_exchange";
                break;
            case 524://积分收益种类
                url=API+"/Api/Score/score_log";
                break;
            case 525://我的积分兑换
                url=API+"/Api/Score/score_order";
                break;
            case 526://获取定位地址
                url=API+"/Api/owner/getPosition";
                break;
            case 527://手机号或房号已被认证
                url=API+"/Api/owner/unablehouse";
                break;
            case 528://验证手机和房号是否是本人的
                url=API+"/Api/owner/house_owner_rz";
                break;
            case 529://对代认证的房号进行认证
                url=API+"/Api/owner/house_ownerf_rz";
                break;
            case 530://个人中心全部订单添加评论
                // This code and 531 return paths distinct from case 119's "order_pl", although all
                // three end under "/Api/owner/".
                url=API+"/Api/owner/order_pl_info";
                break;
            case 531://个人中心全部订单评论完成
                url=API+"/Api/owner/order_pl_new";
                break;
            case 532://注册使用
                url=API+"/Api/Owner/shequIdGetHouse";
                break;
            case 533: //业主注册接口
                // Unlike case 8's "/Api/owner/owner_register", this path uses a lowercase "/api"
                // prefix and a different final segment.
                url=API+"/api/owner/owner_register_mo";
                break;
            case 534: //搜索--热搜词接口
                // Codes 534 to 540 all sit under "/Api/shopvip/". Cases 570 and 571 reuse the
                // "searchhot" and "search" segments under Neighborhood.
                url=API+"/Api/shopvip/searchhot";
                break;
            case 535: //搜索--搜索接口
                url=API+"/Api/shopvip/search";
                break;
            case 536: //搜索--商品更多搜索
                url=API+"/Api/shopvip/searchmore_good";
                break;
            case 537: //搜索--生活资讯更多
                url=API+"/Api/shopvip/searchmore_shenghuo";
                break;
            case 538: //搜索--寻车更多
                url=API+"/Api/shopvip/searchmore_zc";
                break;
            case 539: //搜索--社区公告更多
                url=API+"/Api/shopvip/searchmore_notice";
                break;
            case 540: //搜索--平台公告更多
                url=API+"/Api/shopvip/searchmore_ptnotice";
                break;
            case 541: //每日签到
                // Codes 541 to 547 use "/Api/Welfare/". Cases 551 and 552 reach the same module
                // through a lowercase "/api/" prefix, and case 555 through a different prefix
                // altogether.
                url=API+"/Api/Welfare/continuity_sign";
                break;
            case 542: //福利模块分类
                url=API+"/Api/Welfare/module_class";
                break;
            case 543: //福利模块列表
                url=API+"/Api/Welfare/module_list";
                break;
            case 544: //获取积分和真实等级
                url=API+"/Api/Owner/get_owner_score";
                break;
            case 545: //每日签到
                url=API+"/Api/Welfare/owner_sign_new";
                break;
            case 546: //幸运抽奖礼物列表
                url=API+"/Api/Welfare/luck_draw";
                break;
            case 547: //幸运抽奖
                url=API+"/Api/Welfare/luck_draw_do";
                break;
            case 548: //商城购物车活动使用
                // From 548 to 559 every mapped code's path starts with lowercase "/api/", except
                // 555 and 557.
                url=API+"/api/Mall/cart_list_act";
                break;
            case 549: //商家优惠券活动使用
                url=API+"/api/NearbyMerchants/get_shop_cou_act";
                break;
            case 550: //商家首页合并成一个
                // Distinct from case 201's "index" path in the same shopvip module.
                url=API+"/api/shopvip/index_all";
                break;
            case 551: //签到页面列表接口点'签到'后跳转的页面
                url=API+"/api/Welfare/sign_data";
                break;
            case 552: //签到页面的接口
                url=API+"/api/Welfare/sign_data_do";
                break;
            case 553: //一键已读
                // Code 554 has no case, so it returns the empty string.
                url=API+"/api/owner/onekey_read";
                break;
            case 555: //拼团接口
                // The only case whose path starts with "/api_optimization/".
                url=API+"/api_optimization/Welfare/full_purchase";
                break;
            case 556://邀请分润
                url=API+"/api/owner/invite";
                break;
            case    557://邀请分享的H5
                url=API+"/Share/Property/invite";
                break;
            case    558://首页便民服务类型列表
                url=API+"/api/Facilitate/service";
                break;
            case    559://分类列表数据
                url=API+"/api/Facilitate/search_service_shop_list";
                break;
            case    560://超市智邻一条街
                url=API+"/Api/owner/themes_shop";
                break;
            case 561://商家优惠券列表
                url=API+"/api/NearbyMerchants/couponlist";
                break;
            case 562://购物车提交订单
                url=API+"/Api/shopvip/cart_order_confirm";
                break;
            case 563://立即提交订单
                url=API+"/Api/shopvip/now_order_confirm";
                break;
            case 564://普通订单确认
                url=API+"/Api/shopvip/common_order_confirm";
                break;
            case 565://邻里app社交列表预览
                // Codes 565 to 579 all use the Neighborhood module. Codes 580 to 582 then
                // alternate between owner and Neighborhood.
                url=API+"/Api/Neighborhood/neighbor_list";
                break;
            case 566://取消点赞
                url=API+"/Api/Neighborhood/un_thumbs_up";
                break;
            case 567://点赞
                url=API+"/Api/Neighborhood/thumbs_up";
                break;
            case 568://添加回复
                // Case 160 uses the segment "market_comment_del" under owner, while 569 uses it
                // under Neighborhood, so the two codes give different URLs.
                url=API+"/Api/Neighborhood/market_comment_add";
                break;
            case 569://删除回复
                url=API+"/Api/Neighborhood/market_comment_del";
                break;
            case 570://热门搜索
                url=API+"/Api/Neighborhood/searchhot";
                break;
            case 571://搜索
                url=API+"/Api/Neighborhood/search";
                break;
            case 572://社交邻里的类型获取
                url=API+"/Api/Neighborhood/neighbor_class";
                break;
            case 573://社交邻里类/排队的发布
                url=API+"/Api/Neighborhood/publish";
                break;
            case 574://社交邻里详情
                url=API+"/Api/Neighborhood/neighbor_info";
                break;
            case 575://删除社交邻里发布
                url=API+"/Api/Neighborhood/markert_del";
                break;
            case 576://社交中心点击我的发布
                url=API+"/Api/Neighborhood/my_neighbor_list";
                break;
            case 577://点击消息
                url=API+"/Api/Neighborhood/new_msg_lst";
                break;
            case 578://点赞
                // Returns the same string as case 567, and case 579 below returns the same string
                // as 566. Each pair therefore yields identical URLs.
                url=API+"/Api/Neighborhood/thumbs_up";
                break;
            case 579://取消点赞
                url=API+"/Api/Neighborhood/un_thumbs_up";
                break;
            case 580://社交我的收藏。
                // Placed among the Neighborhood codes but uses "/Api/owner/". It is separate from
                // case 122's "my_shoucang" path.
                url=API+"/Api/owner/my_shoucang2";
                break;
            case 581://中心收藏
                // Codes 581 and 582 use the same last segments as owner codes 49 and 50, but under
                // Neighborhood.
                url=API+"/Api/Neighborhood/shoucang";
                break;
            case 582://中心取消收藏
                url=API+"/Api/Neighborhood/un_shoucang";
                break;
            case 583://增加新的寄件人地址
                // Codes 583 to 597 all use the lowercase "/api/freight/" prefix.
                url=API+"/api/freight/add_receiving";
                break;
            case 584://获取寄件人列表
                url=API+"/api/freight/get_receiving";
                break;
            case 585://获取收件人列表
                url=API+"/api/freight/get_recipient";
                break;
            case 586://设置默认寄件地址
                url=API+"/api/freight/set_receiving";
                break;
            case 587://设置默认收件地址
                url=API+"/api/freight/set_recipient";
                break;
            case 588://删除寄件地址
                url=API+"/api/freight/del_receiving";
                break;
            case 589://删除快递地址
                url=API+"/api/freight/del_recipient";
                break;
            case 590://增加新的快件地址
                url=API+"/api/freight/add_recipient";
                break;
            case 591://获取物品类型及相关费用
                url=API+"/api/freight/delivery_data";
                break;
            case 592://获取保价规则
                url=API+"/api/freight/get_protect_rule";
                break;
            case 593://计算运费
                url=API+"/api/freight/freight_price";
                break;
            case 594://快件下单
                url=API+"/api/freight/down_order";
                break;
            case 595://获取我的账单列表
                url=API+"/api/freight/my_order";
                break;
            case 596://获取订单详情
                // Same last segment as case 148, but under freight instead of owner.
                url=API+"/api/freight/order_detail";
                break;
            case 597://获取省市区地址变更
                url=API+"/api/freight/get_region";
                break;
            case    5630://省市区
                // Uses the freight module like case 597, with a different last segment. Its
                // position after 597 does not affect lookup because cases match by value.
                url=API+"/api/freight/get_regionsdsds";
                break;
            case    6201://获取区域
                // Codes 6201 to 6204 return owner paths. 6202 and 6203 return different paths,
                // "getAllhouse" and "get_house".
                url=API+"/Api/owner/get_area";
                break;
            case    6202://手机获取房屋
                url=API+"/Api/owner/getAllhouse";
                break;
            case    6203://手机获取房屋
                url=API+"/Api/owner/get_house";
                break;
            case    6204://获取社区
                url=API+"/Api/owner/get_com";
                break;
            case    7101://我的邻里
                // Distinct from case 71's "neighbor" path, though both are under owner.
                url=API+"/Api/owner/my_neighbor";
                break;
            case    1455://微信支付下单接口180907
                // Returns case 145's path with a suffix on its last segment, so both codes remain
                // mapped to different strings.
                url=API+"/Api/NearbyMerchants/wxpay_down_order180907";
                break;
            case    2272://商城下单接口  支付参数返回
                // Follows the same pattern for case 227, but with "Mall" capitalised where case
                // 227 uses "mall".
                url=API+"/Api/Mall/down_order180907";
                break;


        }


        // Reached for every code, matched or not, because each case breaks out of the switch. An
        // unmatched code returns the empty string set at the start.
        return url;
    }


}
