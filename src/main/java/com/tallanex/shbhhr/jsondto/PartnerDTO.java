/*
 * Holds team counts, three team performance figures and a referee's name and phone, all as text
 * with getters only. The figures arrive ready to show, and nothing here totals or formats them.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Partner overview and referee.
 */
public class PartnerDTO extends BaseDTO {
    private String teamSummary;
    private String directPartner;
    private String pushPartner;
    /**
     * None of the three performance fields is derived from another here.
     */
    private String eteamperformance;
    private String bteamperformance;
    private String mteamperformance;
    private String name;
    private String phone;

    public String getTeamSummary() {
        return teamSummary;
    }

    public String getDirectPartner() {
        return directPartner;
    }

    public String getPushPartner() {
        return pushPartner;
    }

    public String getEteamperformance() {
        return eteamperformance;
    }

    public String getBteamperformance() {
        return bteamperformance;
    }

    public String getMteamperformance() {
        return mteamperformance;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
