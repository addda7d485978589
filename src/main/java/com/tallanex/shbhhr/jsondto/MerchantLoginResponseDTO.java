/*
 * Carries a large response in one flat object: switches and flags, several URLs, merchant and
 * agent details, daily and monthly counts, and lists of several row types. Each member is a
 * private field with a getter and setter that stores or returns it unchanged, and every scalar is
 * a String, so nothing is parsed or validated here. The one type defined here, HomeAnBean, is the
 * element type of the lists homeAn, homePermissionAlly and homePermissionAlly3. Fields are
 * independent; nothing keeps related values, such as a total and its list form, in step.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MerchantLoginResponseDTO extends BaseDTO {

    // 董事分润开关
    private  String directorDividedSwitch;

    /**
     * directorDividedSwitch is text, not a boolean; test it by calling equals on the expected
     * literal, so a null switch returns false instead of throwing.
     */
    public String getDirectorDividedSwitch() {
        return directorDividedSwitch;
    }

    public void setDirectorDividedSwitch(String directorDividedSwitch ){
        this.directorDividedSwitch = directorDividedSwitch;
    }
    /**
     * allyURL, indexURL, urlson, ysfActiveURL, ysfURL and url are separate String fields stored as
     * given; none is checked as a URL or built from another.
     */
    private  String allyURL ;

    // 联盟页面地址
    public String getAllyURL() {
        return allyURL;
    }

    public void setAllyURL(String allyURL) {
        this.allyURL = allyURL;
    }

    // 获得首页跳转的地址。
    private String indexURL ;

    public String getIndexURL() {
        return indexURL;
    }

    public void setIndexURL(String indexURL) {
        this.indexURL = indexURL;
    }

    private String shbAdm;

    public String getShbAdm() {
        return shbAdm;
    }

    public void setShbAdm(String shbAdm) {
        this.shbAdm = shbAdm;
    }

    /**
     * "homePermissionAlly3"   合作方权限       3
     */
    private List<HomeAnBean> homePermissionAlly3;

    /**
     * homeAn, homePermissionAlly and homePermissionAlly3 share the HomeAnBean element type but are
     * separate lists, so an entry added to one does not appear in the others, and any of them can
     * be null.
     */
    public List<HomeAnBean> getHomePermissionAlly3() {
        return homePermissionAlly3;
    }

    public void setHomePermissionAlly3(List<HomeAnBean> homePermissionAlly3) {
        this.homePermissionAlly3 = homePermissionAlly3;
    }


    /**     "homePermissionAlly"   合作方权限       2
     */
    private List<HomeAnBean> homePermissionAlly;


    public List<HomeAnBean> getHomePermissionAlly() {
        return homePermissionAlly;
    }

    public void setHomePermissionAlly(List<HomeAnBean> homePermissionAlly) {
        this.homePermissionAlly = homePermissionAlly;
    }

    /**     "homeAn"   直属成员权限         1
     * */

    private List<HomeAnBean> homeAn ;

    public List<HomeAnBean> getHomeAn() {
        return homeAn;
    }

    public void setHomeAn(List<HomeAnBean> homeAn) {
        this.homeAn = homeAn;
    }

    // 联盟下级。
    private  String urlson ;

    public String getUrlson() {
        return urlson;
    }

    public void setUrlson(String urlson) {
        this.urlson = urlson;
    }

    private String ysfActiveURL ;

    public String getYsfActiveURL() {
        return ysfActiveURL;
    }

    public void setYsfActiveURL(String ysfActiveURL) {
        this.ysfActiveURL = ysfActiveURL;
    }

    private String shbImage ;

    public String getShbImage() {
        return shbImage;
    }

    public void setShbImage(String shbImage) {
        this.shbImage = shbImage;
    }

    private String ysfURL;

    public String getYsfURL() {
        return ysfURL;
    }

    public void setYsfURL(String ysfURL) {
        this.ysfURL = ysfURL;
    }

    // noteOnTheCard   行业认证状态，已认证是1，其他为未认证
    private String noteOnTheCard;

    /**
     * Kept as text and never compared inside this class, so any check on its value happens in
     * callers.
     */
    public String getNoteOnTheCard() {
        return noteOnTheCard;
    }

    public void setNoteOnTheCard(String noteOnTheCard) {
        this.noteOnTheCard = noteOnTheCard;
    }

    // telePhone, // 获得服务电话
    private String telePhone ;

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    /**
     * newPartnersToday, todayActivation, activationOfMonth and tradeVolumeMonth are independent
     * text values; none is computed from another or from activeCountSum.
     */
    public String getNewPartnersToday() {
        return newPartnersToday;
    }

    public void setNewPartnersToday(String newPartnersToday) {
        this.newPartnersToday = newPartnersToday;
    }

    // 今日新增合伙人数量，获得
    private String newPartnersToday ;

    public String getTodayActivation() {
        return todayActivation;
    }

    public void setTodayActivation(String todayActivation) {
        this.todayActivation = todayActivation;
    }

    // 今日激活。
    private String todayActivation ;

    public String getActivationOfMonth() {
        return activationOfMonth;
    }

    public void setActivationOfMonth(String activationOfMonth) {
        this.activationOfMonth = activationOfMonth;
    }

    // 本月激活。
    private String activationOfMonth ;

    public String getTradeVolumeMonth() {
        return tradeVolumeMonth;
    }

    public void setTradeVolumeMonth(String tradeVolumeMonth) {
        this.tradeVolumeMonth = tradeVolumeMonth;
    }

    // 本月交易量。
    private String tradeVolumeMonth ;


    public String getCrpId() {
        return crpId;
    }

    public void setCrpId(String crpId) {
        this.crpId = crpId;
    }

    // 使用一个变量来寸pid
    private String crpId ;
    // 返回银行卡信息bankNo

    public String getBankNo() {
        return bankNo;
    }

    /**
     * bankNo is stored and returned unchanged, with no masking or format check.
     */
    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    private String bankNo ;

    /**
     * 统计分润收益信息
     */
    private String agentProfit ;

    /**
     * agentProfit is one text value and agentProfitList a separate list of AgentProfit; setting
     * one neither fills nor summarises the other.
     */
    public String getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(String agentProfit) {
        this.agentProfit = agentProfit;
    }

    /**
     * activeCountSum and merchantActiveCount are both counts kept as text and set separately;
     * comparing them needs parsing first, since as strings "9" is greater than "10".
     */
    private String activeCountSum ;

    public String getActiveCountSum() {
        return activeCountSum;
    }

    public void setActiveCountSum(String activeCountSum) {
        this.activeCountSum = activeCountSum;
    }

    private List<AgentRoll> agentRollNotices;

    /**
     * Returns the stored list of AgentRoll, or null when never set; the setter keeps the caller's
     * reference, not a copy.
     */
    public List<AgentRoll> getAgentRollNotices() {
        return agentRollNotices;
    }

    public void setAgentRollNotices(List<AgentRoll> agentRollNotices) {
        this.agentRollNotices = agentRollNotices;
    }

    private  List<AgentProfit> agentProfitList ;

    public List<AgentProfit> getAgentProfitList() {
        return agentProfitList;
    }

    public void setAgentProfitList(List<AgentProfit> agentProfitList) {
        this.agentProfitList = agentProfitList;
    }

    // 获得广告信息
    private List<AgentImageNotice> agentImagentNotices;

    public List<AgentImageNotice> getAgentImagentNotices() {
        return agentImagentNotices;
    }

    public void setAgentImagentNotices(List<AgentImageNotice> agentImagentNotices) {
        this.agentImagentNotices = agentImagentNotices;
    }

    // 获得联系代理商
    private String agentPhone ;

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    /**
     * A single PmsAppNotice, unlike homePageNotice, which holds a list of the same type; the two
     * are set independently.
     */
    private PmsAppNotice cpmNotice ;

    public List<PmsAppNotice> getHomePageNotice() {
        return homePageNotice;
    }

    public void setHomePageNotice(List<PmsAppNotice> homePageNotice) {
        this.homePageNotice = homePageNotice;
    }

    // 热销活动
    private List<PmsAppNotice> homePageNotice;


    public PmsAppNotice getCpmNotice() {
        return cpmNotice;
    }

    public void setCpmNotice(PmsAppNotice cpmNotice) {
        this.cpmNotice = cpmNotice;
    }

    /**
     * backReason and status are free text; nothing here links a given status to the presence of a
     * reason.
     */
    private  String backReason ;


    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    private  String status ;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * list holds PmsAppBusinessConfig rows; returns the stored reference, or null when never set.
     */
    public List<PmsAppBusinessConfig> getList() {
        return list;
    }

    public void setList(List<PmsAppBusinessConfig> list) {
        this.list = list;
    }

    private List<PmsAppBusinessConfig> list ;

    // shortName 商户简称。
    private String shortName ;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    // mercSts，    商户当前状态。
    private String mercSts ;

    /**
     * mercSts and mercLevel are text codes passed through unchanged; no set of allowed values is
     * enforced here.
     */
    public String getMercSts() {
        return mercSts;
    }

    public void setMercSts(String mercSts) {
        this.mercSts = mercSts;
    }

    // creationName   风控客户经理。
    private String creationName ;

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    // 商户级别。
    private String mercLevel ;

    public String getMercLevel() {
        return mercLevel;
    }

    public void setMercLevel(String mercLevel) {
        this.mercLevel = mercLevel;
    }

    /**
     * mercId and agentNumber are separate identifiers with no format check; both stay null until
     * set.
     */
    private String mercId ;

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    private String agentNumber;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * duration and countDown are text; before arithmetic they must be parsed, e.g.
     * Integer.parseInt("30") gives 30, while null or "" throw NumberFormatException.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    private String duration;

    private String countDown;

    /**
     * This top-level url is distinct from the url inside each HomeAnBean; setting one leaves the
     * others untouched.
     */
    private String url;

    /**
     * One HomeAnBean entry with code, name, switchFlag, message and url, all text; being static,
     * it is created with new MerchantLoginResponseDTO.HomeAnBean() and needs no outer object.
     */
    public static class HomeAnBean {
        // code name   switchFlag url
        private String  code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * switchFlag is returned as text; whatever value turns the entry on is decided by callers,
         * not by this class.
         */
        public String getSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(String switchFlag) {
            this.switchFlag = switchFlag;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private  String name;
        private String switchFlag;
        private String message;
        private String url;
    }

    // vipStatus 表示vip状态。
    private String vipStatus;

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * vipStatus and vipNumber are independent; nothing here requires a number when a status is
     * set.
     */
    public String getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    private String vipNumber ;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    private String agentName ;

    /**
     * agentAmt is text, so amounts must be parsed, for example with BigDecimal, before adding or
     * comparing.
     */
    public String getAgentAmt() {
        return agentAmt;
    }

    public void setAgentAmt(String agentAmt) {
        this.agentAmt = agentAmt;
    }

    private String agentAmt ;

    public String getMerchantActiveCount() {
        return merchantActiveCount;
    }

    public void setMerchantActiveCount(String merchantActiveCount) {
        this.merchantActiveCount = merchantActiveCount;
    }

    private String merchantActiveCount ;


    /**
     * agentType is text here as in HomeTopDTO, with no fixed set of values checked.
     */
    private String agentType;

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

}
