/*
 * Runs the home page's organization field. When a new page is created, the field defaults to an
 * org chosen from those the current user is permitted. The F7 picker for the same field is limited
 * to that permitted list. The permission query is repeated each time the picker opens. Picking a
 * new org asks the front-end grid container to refresh. Clearing the field restores the previous
 * org. During that restore, a page-cache flag stops the change handler from running again.
 */
package kd.fi.fea.index;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.fi.fea.accsys.AccSysUtil;
import kd.fi.fea.enums.PermissonType;

/**
 * 外部审计系统首页，组织选择按权限点进行过滤
 */
public class FeaHomePlugin extends AbstractFormPlugin {

    /**
     * This key names both the model property and the basedata edit control for the organization.
     */
    public static final String ORGID = "orgid";

    /**
     * While this page-cache key holds a value, changes to the org property are being made by the
     * plugin itself, not by the user.
     */
    private static final String CACHE_IS_RECOVERY_ORG = "cache_is_recovery_org";

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);

        // The arguments match the ones the F7 filter uses, so the default org always comes from
        // the same set the user can pick from.
        HasPermOrgResult allPermOrgs = PermissionServiceHelper.getAllPermOrgs(RequestContext.get().getCurrUserId(), "10", "fea", this.getView().getEntityId(),
                PermissonType.VIEW.getPermId(), true);
        List<Long> orgList = allPermOrgs.getHasPermOrgs();


        // AccSysUtil chooses the default from the permitted list, and its result is written
        // straight into the model.
        Long org = AccSysUtil.getDefaultAcctOrg(orgList);
        this.getModel().setValue(ORGID, org);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The org field must be a basedata edit, or this cast fails when the listener is
        // registered.
        BasedataEdit orgEdit = (BasedataEdit) this.getView().getControl(ORGID);
        // The entity id is read once here so the anonymous listener can use it later.
        String entityId = this.getView().getEntityId();
        orgEdit.addBeforeF7SelectListener(new BeforeF7SelectListener() {
            @Override
            public void beforeF7Select(BeforeF7SelectEvent evt) {
                ListShowParameter param = (ListShowParameter) evt.getFormShowParameter();
                List<QFilter> filters = param.getListFilterParameter().getQFilters();
                // The filter list can be null. A new list is created and attached to the parameter
                // so the filter added below takes effect.
                if (filters == null) {
                    filters = new ArrayList<>(1);
                    param.getListFilterParameter().setQFilters(filters);
                }
                // The query is repeated on each picker open, so permission changes made after the
                // page loaded are applied.
                HasPermOrgResult allPermOrgs = PermissionServiceHelper.getAllPermOrgs(RequestContext.get().getCurrUserId(), "10", "fea", entityId,
                        PermissonType.VIEW.getPermId(), true);
                List<Long> orgList = allPermOrgs.getHasPermOrgs();
                // The "in" filter on id restricts the picker to the permitted org ids.
                filters.add(new QFilter("id", "in", orgList));
            }
        });

    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);

        // The restore below calls setValue, which fires this handler again. The flag makes that
        // nested call return at once, with no refresh and no further restore.
        if (StringUtils.isNotEmpty(this.getPageCache().get(CACHE_IS_RECOVERY_ORG))) {
            return;
        }

        String propertyName = e.getProperty().getName();
        switch (propertyName) {
            case ORGID:
                // Only the first change-set entry is read, because the org field holds a single
                // value.
                Object newValue = e.getChangeSet()[0].getNewValue();
                if (newValue == null) {
                    // For example, clearing org 100 gives a null new value. The flag is set, then
                    // setValue(100) re-enters and returns early, and the flag is removed. The page
                    // is not refreshed because the org is unchanged.
                    this.getPageCache().put(CACHE_IS_RECOVERY_ORG, "true");
                    this.getModel().setValue(ORGID, e.getChangeSet()[0].getOldValue());
                    this.getPageCache().remove(CACHE_IS_RECOVERY_ORG);
                    return;
                }
                // Only a non-null new org reaches the refresh.
                this.refreshView();
                break;
            default:
                break;
        }
    }

    /**
     * 账簿切换，通过前端控件触发页面刷新
     */
    private void refreshView() {
        IClientViewProxy proxy = this.getView().getService(IClientViewProxy.class);
        Map<String, Object> dataMap = new HashMap<>(16);
        // The grid container control's "trigger" method is called with an empty map. The front end
        // then reloads the page content for the newly chosen org.
        proxy.invokeControlMethod("gridcontainerap", "trigger", dataMap);
    }

    private List<Long> getPermOrgRs() {
        // 判断是否有首页权限
        String appId = AppMetadataCache.getAppInfo("fea").getId();
        HasPermOrgResult permOrgRs = PermissionServiceHelper.getAllPermOrgs(Long.valueOf(RequestContext.get().getUserId()), appId, this.getView().getEntityId(), PermissonType.VIEW.getPermId());
        if (!permOrgRs.hasAllOrgPerm()) {
            if (permOrgRs.getHasPermOrgs().size() == 0) {
                this.getView().showTipNotification(ResManager.loadKDString("当前用户没有外部审计首页权限，请先分配权限。", "FeaHomePlugin_0", "fi-gl-formplugin", new Object[]{}));
                return null;
            }
        }
        // 判断用户是否有权限账簿
        List<Long> orgList = AccSysUtil.getAcctOrgPkList(this.getView().getEntityId(), true, PermissonType.VIEW);
        if (orgList.isEmpty()) {
            this.getView().showTipNotification(ResManager.loadKDString("当前用户没有已启用的账簿，请前往基础资料设置。", "FeaHomePlugin_1", "fi-gl-formplugin", new Object[]{}));
            return null;
        }
        return orgList;
    }
}
