/*
 * Holds a promotion response: retCode and retMessage, a personal and a team list of entries, and
 * several count values, all as strings. The personal entries carry a creation date and a phone
 * number. The team entries repeat the direct and indirect count keys per agent name. There is no
 * logic in any member.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * 银联推广返回bean
 */
public class UnionPayResponseDTO {

    /**
     * A String here, unlike the int retCode of TerminalWarningDTO and TeamLeaderDTO, so it must be
     * compared with equals on the expected text. It is null when unset.
     */
    private String retCode;
    private String retMessage;
    /**
     * Stored and returned by reference, never copied.
     */
    private List<PersonalPromotionInfoDTO> personalPromotion;
    private List<TeamPromotionInfoDTO> teamPromotion;
    /**
     * Counts are text and are not computed from the lists, so they are not kept in step with
     * personalPromotion or teamPromotion.
     */
    private String thisMonthPersonPromotions;
    private String sumTeamPromotionCounts;
    private String directRecommendationCount;//直推数量
    private String indirectRecommendation;//间推数量

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<PersonalPromotionInfoDTO> getPersonalPromotion() {
        return personalPromotion;
    }

    public void setPersonalPromotion(List<PersonalPromotionInfoDTO> personalPromotion) {
        this.personalPromotion = personalPromotion;
    }

    public List<TeamPromotionInfoDTO> getTeamPromotion() {
        return teamPromotion;
    }

    public void setTeamPromotion(List<TeamPromotionInfoDTO> teamPromotion) {
        this.teamPromotion = teamPromotion;
    }

    public String getThisMonthPersonPromotions() {
        return thisMonthPersonPromotions;
    }

    public void setThisMonthPersonPromotions(String thisMonthPersonPromotions) {
        this.thisMonthPersonPromotions = thisMonthPersonPromotions;
    }

    public String getSumTeamPromotionCounts() {
        return sumTeamPromotionCounts;
    }

    public void setSumTeamPromotionCounts(String sumTeamPromotionCounts) {
        this.sumTeamPromotionCounts = sumTeamPromotionCounts;
    }

    public String getDirectRecommendationCount() {
        return directRecommendationCount;
    }

    public void setDirectRecommendationCount(String directRecommendationCount) {
        this.directRecommendationCount = directRecommendationCount;
    }

    public String getIndirectRecommendation() {
        return indirectRecommendation;
    }

    public void setIndirectRecommendation(String indirectRecommendation) {
        this.indirectRecommendation = indirectRecommendation;
    }

    /**
     * Declared without static, so every instance belongs to an enclosing UnionPayResponseDTO, and
     * code outside this class must create it as outer.new PersonalPromotionInfoDTO().
     */
    public class PersonalPromotionInfoDTO {

        private String creationDate;
        private String mobilePhone;

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }
    }

    /**
     * Also a non-static inner class, created the same way. Its two count fields have the same
     * names as the outer ones but are separate fields.
     */
    public class TeamPromotionInfoDTO {

        private String indirectRecommendation;
        private String agentName;
        private String directRecommendationCount;

        public String getIndirectRecommendation() {
            return indirectRecommendation;
        }

        public void setIndirectRecommendation(String indirectRecommendation) {
            this.indirectRecommendation = indirectRecommendation;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getDirectRecommendationCount() {
            return directRecommendationCount;
        }

        public void setDirectRecommendationCount(String directRecommendationCount) {
            this.directRecommendationCount = directRecommendationCount;
        }
    }
}
