// Host stand-in.
package kd.bos.form.field.events;

import kd.bos.form.*;

public class BeforeF7SelectEvent {
    final FormShowParameter formShowParameter;

    public BeforeF7SelectEvent(FormShowParameter formShowParameter) { this.formShowParameter = formShowParameter; }
    public FormShowParameter getFormShowParameter() { return formShowParameter; }
}
