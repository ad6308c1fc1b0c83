// Host stand-in.
package kd.bos.form;

import java.util.*;

public class FormShowParameter {
    final Map<String, Object> customParams = new HashMap<>();
    String formId;
    String caption;
    String pageId;
    CloseCallBack closeCallBack;

    public static class OpenStyle {
        /**
         * The show type is dropped, and getOpenStyle returns a fresh style on every call. The
         * platform keeps the style on the parameter.
         */
        public void setShowType(ShowType showType) { }
    }

    public OpenStyle getOpenStyle() { return new OpenStyle(); }
    public Map<String, Object> getCustomParams() { return customParams; }
    public void setFormId(String formId) { this.formId = formId; }
    public void setCaption(String caption) { this.caption = caption; }
    public String getPageId() { return pageId; }
    public void setCloseCallBack(CloseCallBack closeCallBack) { this.closeCallBack = closeCallBack; }
}
