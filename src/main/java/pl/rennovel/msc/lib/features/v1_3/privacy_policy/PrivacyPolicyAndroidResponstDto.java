/*
 * Carries privacy policy state back to the caller. For data processing and for regulations it
 * holds an acceptance flag, a date, a URL and a description.
 */
package pl.rennovel.msc.lib.features.v1_3.privacy_policy;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class PrivacyPolicyAndroidResponstDto {
    /**
     * Boxed Boolean, so the flag may be null as well as true or false.
     */
    private Boolean acceptanceDataProcessing;
    private Date dataProcessingDate;
    private Boolean acceptanceRegulations;
    private Date regulationsDate;
    private String dataProcessingUrl;
    private String regulationsUrl;
    private String dataProcessingDescription;
    private String regulationsDescription;
}
