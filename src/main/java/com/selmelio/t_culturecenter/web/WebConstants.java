/*
 * Holds, as public static final fields, the text of the server addresses, key names, integer codes
 * and setting names the rest of the program refers to, so no value here is computed from run-time
 * input. Most endpoint addresses join one of three private base prefixes to a relative path, while
 * later groups spell the whole address out as a literal. Every field is a compile-time constant,
 * so the Java compiler copies its value into each class that reads it, and after editing any value
 * here those classes must be rebuilt or they keep the old text. No field depends on call order or
 * on shared mutable state.
 */
package com.selmelio.t_culturecenter.web;

public class WebConstants {
	/**
	 * Base prefix for the OrderWeb group further down; being private, it is reachable only through
	 * the fields that join a path to it, and it ends with a slash so each path is written without
	 * a leading one.
	 */
	private static final String OrderWeb = "http://203.0.113.10:8080/";
	/**
	 * Within this class only OrderWebCommandList is built on this prefix; the later literal
	 * addresses that share its host and port do not reference it, so changing it leaves them
	 * untouched.
	 */
	private static final String Web = "http://203.0.113.10:3000/";
	/**
	 * Prefix for every endpoint from loginWeb through checkUserWeb; editing it moves all of them
	 * together, since each is this string plus a relative path.
	 */
	private static final String server = "http://203.0.113.20/";
	public static final String loginWeb = server + "user/login";
	public static final String registerWeb = server + "user/reg";
	/**
	 * Ends with an open query parameter, so a value is concatenated straight onto it: appending 42
	 * yields a query whose order_item_id is 42.
	 */
	public static final String getRegNum = server + "order/num?order_item_id=";
	/**
	 * Ends with a slash rather than a parameter, so whatever is appended reads as another path
	 * segment, as with the other app addresses below that also close with a slash.
	 */
	public static final String reservationWeb = 
			server + "app/hdyy/";
	public static final String reservationAddWeb = 
			server + "order/add";
	public static final String attentionWeb = server + "user/add_tag";
	public static final String cancelAttentionWeb = server + "user/del_tag";
	public static final String getAttentionNum = server + "user/get_num_by_tag";
	public static final String myAttention = server + "user/get_tag_by_user";
	public static final String orderedWeb = server + "order/list";
	public static final String cancelOrderWeb = server + "order/cancel";
	public static final String getPersonalInfoWeb = server + "user/info";
	public static final String updateInfoWeb = server + "user/editinfo";
	public static final String changePasswordWeb = server + "user/chgpwd";
	public static final String getVersionWeb = server + "app/cgdl/bbsm/";
	public static final String checkLoginWeb = server + "user/chklogin";
	
	public static final String videoWeb = server + "app/db/sp/";
	public static final String audioWeb = server + "app/db/yp/";
	public static final String performWeb = server + "app/zlyc/yc/";
	public static final String exhibitionWeb = server + "app/zlyc/zl/";
	public static final String cultureCenterWeb = server + "app/zl/";
	public static final String welfareWeb = server + "app/gyhd/";
	public static final String newsWeb = server + "app/xwlm/";
	
	public static final String getVersionUpdateWeb = server + "app/cgdl/bbgx/";
	public static final String introduceListWeb = server + "app/cgdl/cgjs/";
	public static final String getContactWeb = server + "app/cgdl/lxwm/";
	public static final String logoutWeb = server + "user/logout";
	public static final String guideWeb = server + "app/cgdl/fwzn/";
	public static final String ticketWeb = server + "app/cgdl/lpfs/";
	public static final String fountainWeb = server + "app/cgdl/pqkfsj/";
	/**
	 * Same open-parameter form as getRegNum: a user name appended to it becomes the value of
	 * uname.
	 */
	public static final String checkUserWeb = server + "user/chk_name?uname=";
	
	/**
	 * From here on the fields are key names, not addresses; their exact text, including case and
	 * underscores, is what a lookup matches, so a change in spelling breaks any lookup that
	 * expects the old one.
	 */
	public static final String key_version_update_url = "version_update_url";
	public static final String key_version_url = "version_url";
	public static final String key_contact_url = "contact_url";
	public static final String key_changepassword_member_pwd_old = "member_pwd_old";
	public static final String key_changepassword_member_pwd_new= "member_pwd_new";
	public static final String key_changepassword_member_pwd_new_re = "member_pwd_new_re";
	public static final String key_updateinfo_real_name= "real_name";
	public static final String key_updateinfo_edu = "edu";
	public static final String key_updateinfo_cert_type = "cert_type";
	public static final String key_updateinfo_cert_number = "cert_number";
	public static final String key_updateinfo_telephone = "telephone";
	public static final String key_cancelorder_orderid = "orderid";	
	public static final String key_ordered_page = "page";	
	/**
	 * Login and registration share the texts member_name and member_pwd through separate
	 * constants, so editing one pair leaves the other pair with the old text.
	 */
	public static final String key_login_member_name = "member_name";
	public static final String key_login_member_pwd = "member_pwd";
	public static final String key_register_member_name = "member_name";
	public static final String key_register_member_pwd = "member_pwd";
	public static final String key_register_member_pwd_re = "member_pwd_re";
	public static final String key_ordername = "order_name";
	public static final String key_reservationAdd_order_item_id = "order_item_id";
	public static final String key_ordertime = "order_time";
	public static final String key_orderid = "order_id";
	public static final String key_orderAddr = "order_addr";
	public static final String key_orderNum = "order_num";
	public static final String key_attention_tag = "tag";
	
	public static final String audioID = "audio_id";
	
	public static final String introduceImageUrl = "introduce_image_url";
	public static final String introduceTag = "introduce_tag";
	public static final String introduceUrl = "introduce_url";
	public static final String introduceTitle = "introduce_title";
	public static final String introduceDescription = "introduce_description";
	
	public static final String newsTitle = "news_title";
	public static final String newsTime = "news_time";
	public static final String newsSource = "news_source";
	public static final String newsUrl = "news_url";
	public static final String newsImageUrl = "news_image_url";
	
	/**
	 * The field names mix welfara and welfare, but the values are what count: welfaraTitle carries
	 * welfare_title, and welfaraID carries welfare_ID with an upper-case ID, unlike the
	 * all-lower-case keys around it.
	 */
	public static final String welfaraTitle = "welfare_title";
	public static final String welfareType = "welfare_type";
	public static final String welfaraID = "welfare_ID";
	public static final String welfareAddr = "welfare_addr";
	public static final String welfareUrl = "welfare_url";
	public static final String welfareSpeaker = "welfare_speaker";
	public static final String welfarePic = "welfare_pic";
	public static final String welfareTime = "welfare_time";
	public static final String welfareNum = "welfare_num";
	
	public static final String videoTitle = "video_title";
	public static final String videoUrl = "video_url";
	public static final String videoTime = "video_time";
	public static final String videoPic = "video_pic";
	public static final String videoSpeaker = "video_speaker";
	public static final String videoLink = "video_link";
	/**
	 * The value has an upper-case T, video_Type, so a key written video_type would not match it.
	 */
	public static final String videoType = "video_Type";
	
	public static final String cultureCenterTitle = "culture_center_title";
	public static final String cultureCenterTime = "culture_center_time";
	public static final String cultureCenterSource = "culture_center_source";
	public static final String cultureCenterUrl = "culture_center_url";
	public static final String cultureCenterImageUrl = "culture_center_image_url";
	
	public static final String performTitle = "perform_title";
	public static final String performTime = "perform_time";
	public static final String performType = "perform_type";
	public static final String performAddr = "perform_addr";
	public static final String performSubTitle = "perform_sub_title";
	public static final String performImageUrl = "perform_image_url";
	
	public static final String fountainUrl = "fountain_url";
	public static final String ticketUrl = "ticket_url";
	public static final String guideUrl = "guide_url";
	
	public static final String exhibitionTitle = "exhibition_title";
	public static final String exhibitionTime = "exhibition_time";
	public static final String exhibitionType = "exhibition_type";
	public static final String exhibitionAddr = "exhibition_addr";
	public static final String exhibitionPubtime = "exhibition_pubtime";
	public static final String exhibitionUrl = "exhibition_url";
	public static final String exhibitionImageUrl = "exhibition_image_url";
	
	/**
	 * Paths in this group either end with a slash, leaving room for a trailing segment, or end
	 * without one and form a complete address; keep that ending when editing, since anything
	 * appended later is joined directly to the string as it stands.
	 */
	public static final String OrderWebSearch = OrderWeb + "qd/user/scenic/list/";
	public static final String OrderWebAlias = OrderWeb + "qd/common/alias/regged";
	public static final String OrderWebGetScenic = OrderWeb + "qd/public/scenic/list/";
	public static final String OrderWebMyCommand = OrderWeb + "qd/user/appraise/list/";
	/**
	 * Unlike its neighbours this one is built on Web, not OrderWeb, and its path has no qd prefix.
	 */
	public static final String OrderWebCommandList = Web + "user/appraise/list";
	public static final String BusinessCancelList = OrderWeb + "qd/public/business/cancelled/list/";
	public static final String BusinessFinishedList = OrderWeb + "qd/public/business/dealled/list/";
	
	public static final String OrderWebNomalOrder = OrderWeb + "qd/user/normal/list";
	public static final String OrderWebCommand = OrderWeb + "qd/user/appraise/publish";
	public static final String OrderWebUserInfo = OrderWeb + "qd/user/info/change";
	public static final String OrderWebGetPersonInfo = OrderWeb + "qd/user/info/get";
	public static final String OrderWebCancelOrder = OrderWeb + "qd/user/order/cancel";
	public static final String OrderWebChooseBusiness = OrderWeb + "qd/user/order/deal";
	public static final String OrderWebHandout = OrderWeb + "qd/user/order/add";
	public static final String OrderWebLogin = OrderWeb + "qd/public/login";
	public static final String OrderWebRegister = OrderWeb + "qd/public/reg";
	public static final String OrderWebGetArea = OrderWeb + "qd/public/area/list";
	public static final String OrderWebChangePassword = OrderWeb + "qd/user/password/change";
	
	/**
	 * The integer codes come in two runs, 0 to 2 and 8 to 10; no value from 3 to 7 has a constant
	 * here, so such a code matches none of these names.
	 */
	public static final int Code_Right = 0;
	public static final int Code_Sys_Error = 1;
	public static final int Code_User_Error = 2;
	
	public static final int Code_Sign_Error = 8;
	public static final int Code_Token_Error = 9;
	public static final int Code_Token_Lost = 10;
	
	/**
	 * The text is lower case and contains a space, so only that exact spelling matches it.
	 */
	public static final String Key_Error_Token_Invalid = "token invalid";
	
	public static final String Key_Code = "code";
	public static final String Key_Result = "result";
	public static final String Key_Sign = "sign";
	public static final String Key_Token = "token";
	
	public static final String Key_P = "p";
	public static final String Key_Scenic = "scenic";
	public static final String Key_Mobile = "mobile";
	public static final String Key_ICode = "icode";
	public static final String Key_Pwd = "pwd";
	/**
	 * Key_Order_Id below holds the same text, orderId; the two are equal in value, but editing one
	 * does not change the other.
	 */
	public static final String Key_OrderId = "orderId";
	public static final String Key_Otype = "otype";
	public static final String Key_Picture = "pic";
	public static final String Key_Sex = "sex";
	public static final String Key_RealName = "realName";
	public static final String Key_NewPassword = "newPassword";
	
	public static final String Key_Order_Id = "orderId";
	/**
	 * Despite the name, the value is createTime, and the start and end keys below are sdate and
	 * edate; go by the values when matching data.
	 */
	public static final String Key_Order_Time = "createTime";
	public static final String Key_Start_Time = "sdate";
	public static final String Key_End_Time = "edate";
	public static final String Key_Area = "area";
	public static final String Key_Grade = "grade";
	
	public static final String Key_Title = "title";
	
	public static final String Key_NickName = "nickName";
	public static final String Key_Password = "password";
	
	public static final String Key_ID = "id";
	public static final String Key_User_Picture = "upic";
	/**
	 * Capitalised Filedata, unlike the camel-case or lower-case keys around it; the match is
	 * case-sensitive.
	 */
	public static final String Key_PictureName = "Filedata";
	public static final String Key_User_Score = "integral";
	public static final String Key_Name = "name";
	public static final String Key_User_QQ = "qq";
	public static final String Key_User_Phone = "tel";
	public static final String Key_User_Age = "age";
	
	public static final String Key_Lat = "lat";
	public static final String Key_Lon = "lon";
	
	public static final String ORDER_TITLE = "order_title";
	public static final String ORDER_TEL = "order_tel";
	public static final String ORDER_ADDRESS = "order_address";
	public static final String ORDER_PIC = "order_pic";
	public static final String ORDER_END_TIME = "order_end_time";
	
	public static final String RUSH_TITLE = "rush_title";
	public static final String RUSH_ADDRESS = "rush_address";
	public static final String RUSH_PIC = "rush_pic";
	
	public static final String KeyStatus = "status";
	public static final String Key_Create_Date = "create_date";
	public static final String Key_Business_Name = "business_name";
	
	/**
	 * These two and the block below write out scheme, host and port in full instead of
	 * concatenating the private prefixes, so moving a server means editing them as well as
	 * OrderWeb or Web.
	 */
	public static final String WebAddressHotspotList = "http://203.0.113.10:3000/app/document/listhot";
	public static final String WebAddressFreeDetail = "http://203.0.113.10:3000/app/document/detail";
	
	/**
	 * All of this block repeats the host and port of OrderWeb; six addresses end with a slash and
	 * take a trailing segment, while the recommend list and getAvatar addresses end without one
	 * and are complete.
	 */
	public static final String OrderWebGetCommand = "http://203.0.113.10:8080/qd/public/grade/list/";
	public static final String OrderWebDealledOrder = "http://203.0.113.10:8080/qd/common/dealled/list/";
	public static final String OrderWebCancelledOrder = "http://203.0.113.10:8080/qd/common/cancelled/list/";
	public static final String OrderWebCheckinOrder = "http://203.0.113.10:8080/qd/common/checkedin/list/";
	public static final String OrderWebRecommend = "http://203.0.113.10:8080/qd/public/recommend/list";
	public static final String OrderWebBusiness = "http://203.0.113.10:8080/qd/user/business/get/";
	public static final String OrderWebAvatar = "http://203.0.113.10:8080/qd/common/getAvatar";
	public static final String OrderWebAvatarByMobile = "http://203.0.113.10:8080/qd/public/avatar/getByMobile/";
	
	/**
	 * Ends with a slash so a path can follow directly; QiNiuSize starts with a question mark, so
	 * placed after that path it forms the query string of the same address.
	 */
	public static final String QiNiuUrl = "http://images.example/";
	// thumbnail suffix: 150x150 crop
	public static final String QiNiuSize = "?imageView2/1/w/150/h/150";
	
	public static final String MiYao = "miyao";
	public static final String Key_Comment_Prize_Name = "prize_name";
	public static final String Key_Comment_Uid = "uid";
	/**
	 * Its value repeats its own field name, Key_Comment_Attention, rather than being a short
	 * lower-case word like the other comment keys.
	 */
	public static final String Key_Comment_Attention = "Key_Comment_Attention";
	public static final String Key_Comment_Fid = "fid";
	public static final String Key_Comment_UserName = "uname";
	public static final String Key_Comment_Content = "comment";
	/**
	 * Holds the four-letter text null, not the null reference; comparing a null reference with it
	 * by equals never gives true, and only a string spelled exactly that way matches.
	 */
	public static final String Null = "null";
	public static final String ISLOGINED = "is_logined";
	public static final String SHARESPREFERENCE = "save_data";

	/**
	 * Room and price keys are camel case, like the keys from Key_OrderId onward, rather than the
	 * underscore style of the earlier groups.
	 */
	public static final String Key_Person = "person";
	public static final String Key_SingleRoom = "singleRoom";
	public static final String Key_DoubleRoom = "doubleRoom";
	public static final String Key_MultipleRoom = "multipleRoom";
	public static final String Key_TripleRoom = "tripleRoom";
	public static final String Key_CanPlay = "canPlay";
	public static final String Key_UpPrice = "upPrice";
	public static final String Key_DownPrice = "downPrice";
	
	public static final String Key_Bathroom = "bathroom";
	public static final String Key_Wifi = "wifi";
	public static final String Key_CheckinTime = "checkinTime";
	public static final String Key_CheckoutTime = "checkoutTime";
	
	/**
	 * Spelled basePrize in both name and value, so a key written basePrice would not match.
	 */
	public static final String Key_BasePrize = "basePrize";

	/**
	 * The error key is the short text err, separate from the longer Key_Error_Token_Invalid text.
	 */
	public static final String Key_Error = "err";
	
	
	/**
	 * Camel-case id keys roleId and businessId, separate from the plain id held by Key_ID.
	 */
	public static final String Key_RoleID = "roleId";
	public static final String Key_BusinessId = "businessId";
	
}
