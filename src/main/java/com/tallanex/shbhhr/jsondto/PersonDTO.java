/*
 * Holds the agent number, team name, referee name and phone, the agent's creation date and a
 * leader switch string.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Personal page data. leaderswitch "0" hides the team leader entry.
 */
public class PersonDTO extends BaseDTO {
    private String agentNumber;
    /**
     * Text rather than a boolean, so a check for "0" must compare strings, and a null left by an
     * unfilled field is also not "0".
     */
    private String leaderswitch;
    private String refereeAgentName;
    private String teamName;
    private String refereeAgentPhone;
    private String agentCreateDate;

    public String getAgentNumber() {
        return agentNumber;
    }

    public String getLeaderswitch() {
        return leaderswitch;
    }

    public String getRefereeAgentName() {
        return refereeAgentName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getRefereeAgentPhone() {
        return refereeAgentPhone;
    }

    public String getAgentCreateDate() {
        return agentCreateDate;
    }
}
