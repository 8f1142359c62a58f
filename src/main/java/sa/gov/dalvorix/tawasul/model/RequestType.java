/*
 * Adds an order, a stage and a main-type id to a KeyValueObject, and keeps its department code in
 * its own field by overriding the superclass's deptCode accessors.
 */
package sa.gov.dalvorix.tawasul.model;

public class RequestType extends KeyValueObject {
    private long requestOrder;
    private String deptCode;
    private long stage;
    private long mainTypeId;

    public long getRequestOrder() {
        return requestOrder;
    }

    public void setRequestOrder(long requestOrder) {
        this.requestOrder = requestOrder;
    }

    /**
     * Reads and writes this class's own deptCode field instead of whatever the inherited accessor
     * uses.
     */
    @Override
    public String getDeptCode() {
        return deptCode;
    }

    @Override
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public long getStage() {
        return stage;
    }

    public void setStage(long stage) {
        this.stage = stage;
    }

    public long getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(long mainTypeId) {
        this.mainTypeId = mainTypeId;
    }
}
