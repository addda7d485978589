/*
 * Carries two plain string lists of filter options, one for standard status and one for active
 * status, and each stays null until filled.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Filter choices for machine reward lists.
 */
public class MachineRewardChoiceDTO extends BaseDTO {
    private List<String> standardStatusList;
    private List<String> activeStatusList;

    public List<String> getStandardStatusList() {
        return standardStatusList;
    }

    public List<String> getActiveStatusList() {
        return activeStatusList;
    }
}
