/*
 * Mutable holder of a personal-visit form: each field has a plain getter and setter with no
 * checks, so any field may be null until it is set. The attachments list is kept and returned as
 * the same reference, so a change made through either side shows in the entity.
 */
package sa.gov.dalvorix.tawasul.model;

import java.util.ArrayList;

/**
 * A personal visit as the user fills it in; PersonalVisitServiceManager sends it to
 * InsertPersonalVisit.
 */
public class PersonalVisitEntity {

    private String visitDate;
    private String departmentCode;
    /**
     * Kept apart from departmentCode; nothing here checks that the two codes belong together.
     */
    private String subDepartmentCode;
    private String personToVisit;
    /**
     * Without the country prefix, which is added when the visit is sent.
     */
    private String personToVisitMobile;
    private String reasonForVisiting;
    private ArrayList<DocumentFile> attachments;

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getSubDepartmentCode() {
        return subDepartmentCode;
    }

    public void setSubDepartmentCode(String subDepartmentCode) {
        this.subDepartmentCode = subDepartmentCode;
    }

    public String getPersonToVisit() {
        return personToVisit;
    }

    public void setPersonToVisit(String personToVisit) {
        this.personToVisit = personToVisit;
    }

    public String getPersonToVisitMobile() {
        return personToVisitMobile;
    }

    public void setPersonToVisitMobile(String personToVisitMobile) {
        this.personToVisitMobile = personToVisitMobile;
    }

    public String getReasonForVisiting() {
        return reasonForVisiting;
    }

    public void setReasonForVisiting(String reasonForVisiting) {
        this.reasonForVisiting = reasonForVisiting;
    }

    /**
     * Null until setAttachments is called, so check before iterating.
     */
    public ArrayList<DocumentFile> getAttachments() {
        return attachments;
    }

    /**
     * Stores the given list itself, not a copy; passing null makes getAttachments return null.
     */
    public void setAttachments(ArrayList<DocumentFile> attachments) {
        this.attachments = attachments;
    }
}
