package com.garbetix.api;

import com.garbetix.api.Callbacks.AllCompanyComissionRespo;
import com.garbetix.api.Callbacks.FetchAllShoppingRange;
import com.garbetix.api.Callbacks.FetchAllVendorLevelList;
import com.garbetix.api.Callbacks.FetchPartnerSchemeRespo;
import com.garbetix.api.Callbacks.FetchTotalCustomersRespo;
import com.garbetix.api.Callbacks.FetchVendorOffersRespo;
import com.garbetix.api.Callbacks.GetCompanyInfoRespo;
import com.garbetix.api.Callbacks.PutPartnerScheme;
import com.garbetix.api.Callbacks.QuizGamePost;
import com.garbetix.api.Callbacks.UpdatewalletStatusPost;
import com.garbetix.api.Callbacks.WalletAmtReqRespo;
import com.garbetix.api.Model.AllNumberOfCustomerResponse;
import com.garbetix.api.Model.AllPartnerByCityRespo;
import com.garbetix.api.Model.AllPartnerByCustomer;
import com.garbetix.api.Model.AllShopSellByPartnerRespo;
import com.garbetix.api.Model.AllcustomerByPartnerRespo;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.BuyPromoResponse;
import com.garbetix.api.Model.CheckCustomerRespo;
import com.garbetix.api.Model.CheckMobileAvalibilityRespo;
import com.garbetix.api.Model.CheckOutRespo;
import com.garbetix.api.Model.CheckPromoRespo;
import com.garbetix.api.Model.CheckReferalCodeRespo;
import com.garbetix.api.Model.CheckVendorActivationRespo;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.Model.CheckoutPayStatusRespo;
import com.garbetix.api.Model.CircleOperatorRespo;
import com.garbetix.api.Model.CityRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.CoupenCodeRespo;
import com.garbetix.api.Model.CustoemrLogInRespo;
import com.garbetix.api.Model.CustomerCashbackEarnedRespo;
import com.garbetix.api.Model.CustomerProfileRespo;
import com.garbetix.api.Model.CustomerRegistrationRespo;
import com.garbetix.api.Model.CustomerWalletRespo;
import com.garbetix.api.Model.DTHPlanRespo;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.Model.FestivalOfferRespo;
import com.garbetix.api.Model.FetchAllImageRespo;
import com.garbetix.api.Model.FetchCashbackRespo;
import com.garbetix.api.Model.FetchCustBannerRespo;
import com.garbetix.api.Model.FetchHistoryPlanRespo;
import com.garbetix.api.Model.FetchProfileRespo;
import com.garbetix.api.Model.FetchReferalandAmt;
import com.garbetix.api.Model.FetchRunningPlanRespo;
import com.garbetix.api.Model.FetchServicesRespoCat;
import com.garbetix.api.Model.FlashOfferRespo;
import com.garbetix.api.Model.ForgotPasswordOTP;
import com.garbetix.api.Model.GetAMTSettlementRespo;
import com.garbetix.api.Model.GetCircleAndOperatorRespo;
import com.garbetix.api.Model.GetQRCodeRespo;
import com.garbetix.api.Model.GetVendorOfferRespo;
import com.garbetix.api.Model.KYCResponse;
import com.garbetix.api.Model.LogInRespo;
import com.garbetix.api.Model.MobileVeficationRespo;
import com.garbetix.api.Model.NatureofBusinessRespo;
import com.garbetix.api.Model.NotificationRespo;
import com.garbetix.api.Model.PackageListRespo;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.Model.PartnerReferalHistoryRepo;
import com.garbetix.api.Model.PartnerWithdrawHistoryRepo;
import com.garbetix.api.Model.PaymentRespoNew;
import com.garbetix.api.Model.PromoHistoryRespo;
import com.garbetix.api.Model.QuizGameRespo;
import com.garbetix.api.Model.RazorIDRespo;
import com.garbetix.api.Model.ReHistoryRespo;
import com.garbetix.api.Model.RechargePlanRespo;
import com.garbetix.api.Model.SendOTPVendorRespo;
import com.garbetix.api.Model.ServiceHisRespo;
import com.garbetix.api.Model.SettlementHistoryRespo;
import com.garbetix.api.Model.StateRespo;
import com.garbetix.api.Model.TotalGivenCashBackRespo;
import com.garbetix.api.Model.TotalPendingCashBackRespo;
import com.garbetix.api.Model.UpdateProfileRespo;
import com.garbetix.api.Model.UpdatecustomerProfileRespo;
import com.garbetix.api.Model.VenderRegistrationRespo;
import com.garbetix.api.PostData.AddMoneyWalletPost;
import com.garbetix.api.PostData.AllCompanyComissionPost;
import com.garbetix.api.PostData.AllPartnerListPost;
import com.garbetix.api.PostData.AllcustomerByPartnerPost;
import com.garbetix.api.PostData.AllcustomerByPartnerPostNew;
import com.garbetix.api.PostData.CashInhandCashBackPost;
import com.garbetix.api.PostData.ChangePassPost;
import com.garbetix.api.PostData.CheckCustomerPost;
import com.garbetix.api.PostData.CheckMobileAvalibilityPost;
import com.garbetix.api.PostData.CheckPromoPost;
import com.garbetix.api.PostData.CheckReferalcodePost;
import com.garbetix.api.PostData.CheckVendorQRPost;
import com.garbetix.api.PostData.CheckoutDataPost;
import com.garbetix.api.PostData.CircleOperatorPost;
import com.garbetix.api.PostData.CompanyInfoPost;
import com.garbetix.api.PostData.CustomerBankAcountUpdatePost;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.PostData.CustomerCashbackEarnedPost;
import com.garbetix.api.PostData.CustomerCashbackEarnedPostPROMO;
import com.garbetix.api.PostData.CustomerChangePassPost;
import com.garbetix.api.PostData.CustomerFirstRegistrationPost;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.PostData.CustomerProfileUpdatePost;
import com.garbetix.api.PostData.CustomerRegistrationPost;
import com.garbetix.api.PostData.DeleteNotiPost;
import com.garbetix.api.PostData.DeleteOfferVendorPost;
import com.garbetix.api.PostData.ExistingCustomerCashbackPost;
import com.garbetix.api.PostData.FeedbackPost;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.PostData.FetchCustBanner;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.PostData.FetchServicesPost;
import com.garbetix.api.PostData.FetchcoupencodePost;
import com.garbetix.api.PostData.FinalRechargePost;
import com.garbetix.api.PostData.ForgotPasswordPost;
import com.garbetix.api.PostData.GetOperatorAndCirclePost;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.PostData.LoginPost;
import com.garbetix.api.PostData.NewCustomerCashbackPost;
import com.garbetix.api.PostData.OTPPASSWORDPOST;
import com.garbetix.api.PostData.PartnerPlanCanclePost;
import com.garbetix.api.PostData.PartnerPlanCancleRefundPost;
import com.garbetix.api.PostData.PayToVendorPost;
import com.garbetix.api.PostData.PaymentStatusupdatePost;
import com.garbetix.api.PostData.PincodePost;
import com.garbetix.api.PostData.PostSendCodeVerify;
import com.garbetix.api.PostData.PutWalletAmtPost;
import com.garbetix.api.PostData.QueryForHelpSupport;
import com.garbetix.api.PostData.RatingPost;
import com.garbetix.api.PostData.RazorIDPost;
import com.garbetix.api.PostData.RechargePlanPost;
import com.garbetix.api.PostData.RedeemRewardPost;
import com.garbetix.api.PostData.RemoveMenuCardPost;
import com.garbetix.api.PostData.SecreteCodesendPost;
import com.garbetix.api.PostData.SeenPromoPost;
import com.garbetix.api.PostData.SendOTPVendorPost;
import com.garbetix.api.PostData.SendSecreteCodePost;
import com.garbetix.api.PostData.SetNewPasswordPost;
import com.garbetix.api.PostData.StatePost;
import com.garbetix.api.PostData.UpdateAddressProfilePost;
import com.garbetix.api.PostData.UpdateBasicProfilePost;
import com.garbetix.api.PostData.UpdateBusinessProfilePost;
import com.garbetix.api.PostData.UpdateCompCommissionTxnPost;
import com.garbetix.api.PostData.UpdateProfilePost;
import com.garbetix.api.PostData.VenderRegistrationPost;
import com.garbetix.api.PostData.VerifyMobilePost;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's Retrofit service, built by RestAdapter.createAPI(). Every call is a POST to an endpoint
 * from Constant (the method's own name where Constant has none); bodies are the post objects as
 * JSON, uploads are multipart.
 */
public interface Apis {

    @POST(Constant.get_page_data)
    Call<CommonPostRespo> aboutUS();

    @POST(Constant.put_wallet_amount_customer)
    Call<PaymentRespoNew> addMoneyInWallet(@Body AddMoneyWalletPost addMoneyWalletPost);

    @Multipart
    @POST(Constant.update_vendorownimage)
    Call<CommonPostRespo> addUpdateRemoveMainImage(
            @Part("user_id") RequestBody userID,
            @Part("type") RequestBody type,
            @Part MultipartBody.Part vendorMainImage);

    @Multipart
    @POST(Constant.put_vendor_offer)
    Call<CommonPostRespo> addVendorOffer(
            @Part("user_id") RequestBody vendorId,
            @Part("offer_type") RequestBody offerType,
            @Part("offer_text") RequestBody description,
            @Part("start_date") RequestBody fromDate,
            @Part("end_date") RequestBody toDate,
            @Part MultipartBody.Part offerImage,
            @Part MultipartBody.Part offerVideo);

    @POST(Constant.ALLGIVENCASHBACKBYPARTNER)
    Call<TotalGivenCashBackRespo> all_cashback_given_bypartner(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.ALLCOMPANYCOMISSIONBYPARTNER)
    Call<AllCompanyComissionRespo> all_companycommission_bypartner(@Body AllCompanyComissionPost allCompanyComissionPost);

    @POST(Constant.ALLCUSTOMERBYPARTNER)
    Call<AllcustomerByPartnerRespo> all_customer_bypartner(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.all_number_ofcustomer_bypartner)
    Call<AllNumberOfCustomerResponse> all_number_ofcustomer_bypartner(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.CUSTOMERPARTNERLIST)
    Call<AllPartnerByCustomer> all_partner_by_customer(@Body AllPartnerListPost allPartnerListPost);

    @POST(Constant.ALLPARTNERBYCITYID)
    Call<AllPartnerByCityRespo> all_partner_list_by_city(@Body CustomerBannerPost customerBannerPost);

    @POST(Constant.ALLPENDINGSHOPSELLBYPARTNER)
    Call<TotalPendingCashBackRespo> all_pending_cashback_bypartner(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.ALLSHOPSELLBYPARTNER)
    Call<AllShopSellByPartnerRespo> all_shopsell_bypartner(@Body AllcustomerByPartnerPostNew allcustomerByPartnerPostNew);

    @POST(Constant.create_qrcode_byvendor)
    Call<CommonPostRespo> applyForQRCode(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.fetch_cashback_amount_customer)
    Call<WalletAmtReqRespo> cashbackHISTORY(@Body SecreteCodesendPost secreteCodesendPost);

    @POST(Constant.customer_kyc_check)
    Call<KYCResponse> checkCustomerKYC(@Body CustomerIDPost customerIDPost);

    @POST(Constant.customer_forgotpassword_otp_check)
    Call<CommonPostRespo> checkForgotPasswordOTP(@Body OTPPASSWORDPOST oTPPASSWORDPOST);

    @POST(Constant.check_vendor_byqrcodeandmobile)
    Call<CheckVendorQRRespo> checkNumberOrQRCode(@Body CheckVendorQRPost checkVendorQRPost);

    @POST(Constant.check_promocode)
    Call<CheckPromoRespo> checkPromoCode(@Body CheckPromoPost checkPromoPost);

    @POST(Constant.partner_kyc_check)
    Call<KYCResponse> checkVendorKYC(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.ISCUSTOMEREXIST)
    Call<CheckCustomerRespo> check_customer(@Body CheckCustomerPost checkCustomerPost);

    @POST(Constant.CHECKFORREFERAL)
    Call<CheckReferalCodeRespo> check_ref_code(@Body CheckReferalcodePost checkReferalcodePost);

    @POST(Constant.CHECKVENDORACTIVITION)
    Call<CheckVendorActivationRespo> check_vendor_activation(@Body FetchCashbackPost fetchCashbackPost);

    @POST(Constant.PURCHASEPLANCHECKOUT)
    Call<CheckOutRespo> checkout(@Body CheckoutDataPost checkoutDataPost);

    @POST(Constant.COMPANYINFOWALLETAMT)
    Call<GetCompanyInfoRespo> company_info_walletamount(@Body CompanyInfoPost companyInfoPost);

    @POST(Constant.create_razorpay_id)
    Call<RazorIDRespo> createRazorID(@Body RazorIDPost razorIDPost);

    @POST(Constant.CUSTOMER_FIRST_REGISTRATION)
    Call<CustomerRegistrationRespo> customerFirstRegistration(@Body CustomerFirstRegistrationPost customerFirstRegistrationPost);

    @POST(Constant.CUSTOMER_REGISTRATION)
    Call<CustomerRegistrationRespo> customerRegistration(@Body CustomerRegistrationPost customerRegistrationPost);

    @POST(Constant.CUSTOMER_BANKDATA_UPDATE)
    Call<CommonPostRespo> customer_bankdata_update(@Body CustomerBankAcountUpdatePost customerBankAcountUpdatePost);

    @POST(Constant.CUSTOMERBANNER)
    Call<BannerRespo> customer_banner(@Body CustomerBannerPost customerBannerPost);

    @POST(Constant.CUSTOMERCASHBACKEARNED)
    Call<CustomerCashbackEarnedRespo> customer_cashback_earned_redeemed(@Body CustomerCashbackEarnedPost customerCashbackEarnedPost);

    @POST(Constant.customer_promouse_shopping)
    Call<CustomerCashbackEarnedRespo> customer_cashback_earned_redeemed_by_promo(@Body CustomerCashbackEarnedPostPROMO customerCashbackEarnedPostPROMO);

    @POST(Constant.CUSTMERCHANGEPASS)
    Call<CommonPostRespo> customer_change_password(@Body CustomerChangePassPost customerChangePassPost);

    @POST(Constant.CUSTOMERCHECKBYPARTNER)
    Call<CheckMobileAvalibilityRespo> customer_check_bypartner(@Body CheckMobileAvalibilityPost checkMobileAvalibilityPost);

    @POST(Constant.CUSTOMERLOGIN)
    Call<CustoemrLogInRespo> customer_login(@Body LoginPost loginPost);

    @POST(Constant.CUSTOMER_UPDATE)
    Call<UpdatecustomerProfileRespo> customer_profile_update(@Body CustomerProfileUpdatePost customerProfileUpdatePost);

    @POST(Constant.put_remove_customer_notification)
    Call<CommonPostRespo> deleteNotification(@Body DeleteNotiPost deleteNotiPost);

    @POST(Constant.delete_vendor_offer_byoffer_id)
    Call<CommonPostRespo> deleteOffer(@Body DeleteOfferVendorPost deleteOfferVendorPost);

    @POST("downloadExcel")
    Call<DownloadExcelRespo> downloadExcel(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.all_shopsell_bypartner_export)
    Call<DownloadExcelRespo> downloadExcelNew(@Body AllcustomerByPartnerPostNew allcustomerByPartnerPostNew);

    @POST(Constant.all_pending_cashback_bypartner_export)
    Call<DownloadExcelRespo> downloadExcelPending(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.all_number_ofcustomer_bypartner_export)
    Call<DownloadExcelRespo> downloadExcelTotalCustomer(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.all_cashback_given_bypartner_export)
    Call<DownloadExcelRespo> downloadExcelTotalG(@Body AllcustomerByPartnerPost allcustomerByPartnerPost);

    @POST(Constant.get_dth_plan_recharge)
    Call<DTHPlanRespo> dthPlan(@Body RechargePlanPost rechargePlanPost);

    @POST(Constant.FETCHCITY)
    Call<CityRespo> fetchCity(@Body StatePost statePost);

    @POST(Constant.FETCHPROFILE)
    Call<FetchProfileRespo> fetchProfile(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.FETCHBUSINESSTYPE)
    Call<NatureofBusinessRespo> fetch_all_business_type();

    @POST("fetch_all_events_images")
    Call<FetchAllImageRespo> fetch_all_events_images();

    @POST(Constant.FETCHALLQUIZLEVELQUESTION)
    Call<QuizGameRespo> fetch_all_quiz_levelquestion(@Body QuizGamePost quizGamePost);

    @POST(Constant.FETCHALLSHOPINGRANGELIST)
    Call<FetchAllShoppingRange> fetch_all_shopping_rang_list(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.FETCHALLVENDORLEVELLIST)
    Call<FetchAllVendorLevelList> fetch_all_vendor_level_list(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.get_all_app_banner)
    Call<FetchCustBannerRespo> fetch_banners(@Body FetchCustBanner fetchCustBanner);

    @POST(Constant.FETCHCSPROFILE)
    Call<CustomerProfileRespo> fetch_customer_profile(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.FETCHPARTNERSCHEMESETTING)
    Call<FetchPartnerSchemeRespo> fetch_partner_scheme_setting(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.FETCHCASHBACKSETTING)
    Call<FetchCashbackRespo> fetch_scheme_setting(@Body FetchCashbackPost fetchCashbackPost);

    @POST(Constant.get_all_serviceswithcat)
    Call<FetchServicesRespoCat> fetch_services(@Body FetchServicesPost fetchServicesPost);

    @POST(Constant.FETCHTOTALCUSTOMERS)
    Call<FetchTotalCustomersRespo> fetch_total_customervendor();

    @POST(Constant.FETCHVENDOROFFERIMAGES)
    Call<FetchVendorOffersRespo> fetch_vendor_offer_images(@Body FetchCashbackPost fetchCashbackPost);

    @POST(Constant.PARTNERWISEWALLET)
    Call<WalletAmtReqRespo> fetch_wallet_amount_request_customer(@Body SecreteCodesendPost secreteCodesendPost);

    @POST(Constant.FETCHSTATE)
    Call<StateRespo> fetchstates(@Body PincodePost pincodePost);

    @POST(Constant.put_recharge_byrc)
    Call<CommonPostRespo> finalRechargeAPI(@Body FinalRechargePost finalRechargePost);

    @POST(Constant.OTPFORGOTPASSWORD)
    Call<ForgotPasswordOTP> forgotPassOTP(@Body ForgotPasswordPost forgotPasswordPost);

    @POST(Constant.OTPFORGOTPASSWORDCUST)
    Call<ForgotPasswordOTP> forgotPassOTPCust(@Body ForgotPasswordPost forgotPasswordPost);

    @POST(Constant.fetch_operator_circle)
    Call<GetCircleAndOperatorRespo> getCircleAndOperator(@Body GetOperatorAndCirclePost getOperatorAndCirclePost);

    @POST(Constant.fetch_operator_recharge)
    Call<CircleOperatorRespo> getCircleOperator(@Body CircleOperatorPost circleOperatorPost);

    @POST(Constant.FETCHCOUPENCODE)
    Call<CoupenCodeRespo> getCoupenCode(@Body FetchcoupencodePost fetchcoupencodePost);

    @POST(Constant.CUSTOMERWALLETAMOUNT)
    Call<CustomerWalletRespo> getCustomerWalletAmount(@Body CustomerIDPost customerIDPost);

    @POST(Constant.get_festival_offers)
    Call<FestivalOfferRespo> getFestivalOffers();

    @POST(Constant.get_flash_offer)
    Call<FlashOfferRespo> getFlashOffer();

    @POST(Constant.get_customer_all_notification_history)
    Call<NotificationRespo> getNotifications(@Body CustomerIDPost customerIDPost);

    @POST(Constant.get_all_promocodewithcat)
    Call<BuyPromoResponse> getPromoBuyDate(@Body CustomerIDPost customerIDPost);

    @POST(Constant.get_all_promocodewithcat_gift)
    Call<BuyPromoResponse> getPromoBuyDate_Gift(@Body CustomerIDPost customerIDPost);

    @POST(Constant.get_customer_all_promocode)
    Call<PromoHistoryRespo> getPromoHistory(@Body CustomerIDPost customerIDPost);

    @POST(Constant.get_vendor_qr_code)
    Call<GetQRCodeRespo> getQRCode(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.service_form_history)
    Call<ServiceHisRespo> getServiceHistory(@Body ServiceHisPost serviceHisPost);

    @POST(Constant.get_total_walletonlinesell_byvendor)
    Call<GetAMTSettlementRespo> getSettlementAmount(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.vendor_settlement_historyby_vendor)
    Call<SettlementHistoryRespo> getSettlementHistory(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.PARTNERWIDTHDRAWHISTORY)
    Call<PartnerWithdrawHistoryRepo> get_all_reward_withdraw_listbypartner(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.get_customer_all_recharge_history)
    Call<ReHistoryRespo> get_customer_all_recharge_history(@Body CustomerIDPost customerIDPost);

    @POST(Constant.PARTNERPLANCANCLEREFUND)
    Call<CommonPostRespo> get_request_partner_plan_cancelled_amount_refund(@Body PartnerPlanCancleRefundPost partnerPlanCancleRefundPost);

    @POST(Constant.PARTNERREDEEMREWARDWITHDRAW)
    Call<CommonPostRespo> get_request_partner_reward_withdraw(@Body RedeemRewardPost redeemRewardPost);

    @POST(Constant.get_vendor_offer_byvendor_id)
    Call<GetVendorOfferRespo> get_vendor_offer(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.get_vendor_offer_byvendor_idforucstomer)
    Call<GetVendorOfferRespo> get_vendor_offer_for_customer(@Body GetVendorOfferPost getVendorOfferPost);

    @POST(Constant.PACKAGELIST)
    Call<PackageListRespo> getpackageList(@Body FetchCashbackPost fetchCashbackPost);

    @POST(Constant.HELPANDSUPPORT)
    Call<CommonPostRespo> help_and_support_queryapi(@Body QueryForHelpSupport queryForHelpSupport);

    @POST(Constant.HELPANDSUPPORTCUSTOMER)
    Call<CommonPostRespo> help_and_support_queryapicustomer(@Body QueryForHelpSupport queryForHelpSupport);

    @Multipart
    @POST(Constant.put_customer_kyc)
    Call<CommonPostRespo> kycCustomer(
            @Part("cust_id") RequestBody customerId,
            @Part("pan_number") RequestBody panNumber,
            @Part("aadhar_number") RequestBody aadharNumber,
            @Part MultipartBody.Part panCardImage,
            @Part MultipartBody.Part aadharFrontImage,
            @Part MultipartBody.Part aadharBackImage);

    @Multipart
    @POST(Constant.put_partner_kyc)
    Call<CommonPostRespo> kycVendor(
            @Part("user_id") RequestBody userId,
            @Part("pan_number") RequestBody panNumber,
            @Part("aadhar_number") RequestBody aadharNumber,
            @Part("business_reg_number") RequestBody businessRegNumber,
            @Part MultipartBody.Part panCardImage,
            @Part MultipartBody.Part aadharFrontImage,
            @Part MultipartBody.Part aadharBackImage,
            @Part MultipartBody.Part businessRegImage);

    @POST(Constant.LOGIN)
    Call<LogInRespo> login(@Body LoginPost loginPost);

    @POST(Constant.logout_customer)
    Call<CommonPostRespo> logoutAPI(@Body AllPartnerListPost allPartnerListPost);

    @POST(Constant.PLANHISTORY)
    Call<FetchHistoryPlanRespo> partner_all_plan_history(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.PARTNERREFERALHISTORY)
    Call<PartnerReferalHistoryRepo> partner_all_referral_earning_history(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.PARTNERCHANGEPASS)
    Call<CommonPostRespo> partner_change_password(@Body ChangePassPost changePassPost);

    @POST(Constant.PARTNERCHECKOUTSTATUSUPDATE)
    Call<CheckoutPayStatusRespo> partner_checkout_paymentstatusupdate(@Body PaymentStatusupdatePost paymentStatusupdatePost);

    @POST(Constant.RUNNINGPLAN)
    Call<FetchRunningPlanRespo> partner_current_plan(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.PARTNERLOCATION)
    Call<PartnerCityRespo> partner_location();

    @POST(Constant.PARTNERREFERALAMT)
    Call<FetchReferalandAmt> partner_total_referral_amount(@Body FetchProfilePost fetchProfilePost);

    @POST(Constant.put_paymentcustomer_vendor)
    Call<PaymentRespoNew> payToVendor(@Body PayToVendorPost payToVendorPost);

    @POST(Constant.PUTCUSTOMERCASHINHAND)
    Call<CommonPostRespo> put_customer_cashinhand(@Body CashInhandCashBackPost cashInhandCashBackPost);

    @POST(Constant.PUTNEWCUSTOMERCASHBACK)
    Call<CommonPostRespo> put_newcustomer_cashback(@Body NewCustomerCashbackPost newCustomerCashbackPost);

    @POST(Constant.PARTNERPLANCANCLE)
    Call<CommonPostRespo> put_partner_plan_cancelled(@Body PartnerPlanCanclePost partnerPlanCanclePost);

    @POST(Constant.PUTPARTNERSCHEMESETTING)
    Call<CommonPostRespo> put_partner_scheme_setting(@Body PutPartnerScheme putPartnerScheme);

    @Multipart
    @POST(Constant.PUT_SCHEME_SETTING)
    Call<CommonPostRespo> put_scheme_setting(
            @Part("user_id") RequestBody userId,
            @Part("how_much_cashback_give") RequestBody howMuchCashbackGive,
            @Part("min_shopping_value") RequestBody minShoppingValue,
            @Part("any_period_cashback_given_date_from") RequestBody cashbackStart,
            @Part("any_period_cashback_given_date_to") RequestBody cashbackEnd,
            @Part("when_redeem_cashback") RequestBody whenRedeemCashback,
            @Part("redeem_cashback_date") RequestBody redeemCashbackDate,
            @Part("redeemption_value_type") RequestBody redeemptionValueType,
            @Part("redeemption_value_per") RequestBody redeemptionValuePer,
            @Part("validity_cashback") RequestBody validityCashback,
            @Part("what_cashbackonnext") RequestBody whatCashbackOnNext,
            @Part("any_period_cashback_given_type") RequestBody anyPeriodCashbackGivenType,
            @Part("do_want_chain") RequestBody doWantChain,
            @Part List<MultipartBody.Part> menuCard);

    @Multipart
    @POST(Constant.put_service_form_data_byid)
    Call<CommonPostRespo> put_service_form_data_byid(
            @Part("cust_id") RequestBody custId,
            @Part("service_id") RequestBody serviceId,
            @Part("amount") RequestBody amount,
            @Part("name") RequestBody name,
            @Part("bill_number") RequestBody billNumber,
            @Part MultipartBody.Part serviceSlip);

    @POST(Constant.PUTSHOPINGCS_CASHBACK)
    Call<CommonPostRespo> put_shoppingcustomer_cashback(@Body ExistingCustomerCashbackPost existingCustomerCashbackPost);

    @POST(Constant.PUTWALLETAMT)
    Call<CommonPostRespo> put_wallet_amount_request_customer(@Body PutWalletAmtPost putWalletAmtPost);

    @POST(Constant.save_app_rating)
    Call<CommonPostRespo> ratingAPI(@Body RatingPost ratingPost);

    @POST(Constant.get_offer_plan_recharge)
    Call<RechargePlanRespo> rechargePlan(@Body RechargePlanPost rechargePlanPost);

    @POST(Constant.REMOVEMENUCARDIMG)
    Call<CommonPostRespo> remove_menucardimg(@Body RemoveMenuCardPost removeMenuCardPost);

    @POST(Constant.update_customer_promocode_purchase_status)
    Call<CommonPostRespo> seenPromoAPI(@Body SeenPromoPost seenPromoPost);

    @POST(Constant.FEEDBACK)
    Call<CommonPostRespo> sendFeedback(@Body FeedbackPost feedbackPost);

    @POST(Constant.FEEDBACKCS)
    Call<CommonPostRespo> sendFeedbackcs(@Body FeedbackPost feedbackPost);

    @POST(Constant.sendotp_offlinevendor)
    Call<SendOTPVendorRespo> sendOTPVendor(@Body SendOTPVendorPost sendOTPVendorPost);

    @POST(Constant.save_settlement_requestby_vendor)
    Call<CommonPostRespo> sendSettlementRequest(@Body SendSettlementReqPost sendSettlementReqPost);

    @POST(Constant.SENDSECRETECODE)
    Call<CommonPostRespo> send_secret_codetocustomerbypartner(@Body SendSecreteCodePost sendSecreteCodePost);

    @POST(Constant.SENDWSCODETOCUSTOMER)
    Call<ForgotPasswordOTP> send_ws_codeto_customer(@Body ForgotPasswordPost forgotPasswordPost);

    @POST(Constant.SETNEWPASSOWRD)
    Call<CommonPostRespo> setNewPassword(@Body SetNewPasswordPost setNewPasswordPost);

    @POST(Constant.SETNEWPASSOWRDCUST)
    Call<CommonPostRespo> setNewPasswordCust(@Body SetNewPasswordPost setNewPasswordPost);

    @POST(Constant.UPDATEADDRESSPROFILE)
    Call<CommonPostRespo> updateAddressProfile(@Body UpdateAddressProfilePost updateAddressProfilePost);

    @POST(Constant.UPDATEBASICPROFILE)
    Call<CommonPostRespo> updateBasicProfile(@Body UpdateBasicProfilePost updateBasicProfilePost);

    @POST(Constant.UPDATEBUSINESSPROFILE)
    Call<CommonPostRespo> updateBusinessProfile(@Body UpdateBusinessProfilePost updateBusinessProfilePost);

    @Multipart
    @POST(Constant.update_vendor_offer)
    Call<CommonPostRespo> updateVendorOffer(
            @Part("offer_id") RequestBody offerId,
            @Part("user_id") RequestBody vendorId,
            @Part("offer_type") RequestBody offerType,
            @Part("offer_text") RequestBody description,
            @Part("start_date") RequestBody fromDate,
            @Part("end_date") RequestBody toDate,
            @Part MultipartBody.Part offerImage,
            @Part MultipartBody.Part offerVideo);

    @POST(Constant.UPDATECOMPCOMMISIONTXN)
    Call<CommonPostRespo> update_company_commission_txn_bypartner(@Body UpdateCompCommissionTxnPost updateCompCommissionTxnPost);

    @POST(Constant.UPDATECUSTOMERWALLETCREDITSTATUS)
    Call<CommonPostRespo> update_customer_wallet_credit_status(@Body UpdatewalletStatusPost updatewalletStatusPost);

    @Multipart
    @POST(Constant.UPDATEPARTNERBANKDATA)
    Call<CommonPostRespo> update_partner_bankdata(
            @Part("user_id") RequestBody userId,
            @Part("bank_ac_no") RequestBody bankAcNo,
            @Part("bank_holder_name") RequestBody bankHolderName,
            @Part("bank_name") RequestBody bankName,
            @Part("bank_branch") RequestBody bankBranch,
            @Part("bank_ifsc") RequestBody bankIfsc,
            @Part MultipartBody.Part bankFile);

    @POST(Constant.UPDATE_VENDOR_PROFILE)
    Call<UpdateProfileRespo> update_vendor_profile(@Body UpdateProfilePost updateProfilePost);

    @POST(Constant.VENDOR_REGISTRATION)
    Call<VenderRegistrationRespo> venderRegistration(@Body VenderRegistrationPost venderRegistrationPost);

    @POST(Constant.OTP_SENDTOMOBILE)
    Call<MobileVeficationRespo> verifyMobileNumber(@Body VerifyMobilePost verifyMobilePost);

    @POST(Constant.OTP_SENDTOMOBILECUSTOMER)
    Call<MobileVeficationRespo> verifyMobileNumberCustomer(@Body VerifyMobilePost verifyMobilePost);

    @POST(Constant.customer_reg_otp_check)
    Call<CommonPostRespo> verify_user(@Body PostSendCodeVerify postSendCodeVerify);
}
