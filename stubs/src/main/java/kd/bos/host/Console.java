// Plays the host platform: reads a user's action a line, fires its events, prints what pages show.
package kd.bos.host;

import java.io.*;
import java.util.*;

import kd.bos.context.*;
import kd.bos.dataentity.entity.*;
import kd.bos.exception.*;
import kd.bos.form.*;
import kd.bos.form.events.*;
import kd.bos.form.field.*;
import kd.bos.form.plugin.*;
import kd.bos.list.*;
import kd.bos.schedule.form.*;
import kd.fi.fea.export.*;
import kd.fi.fea.index.*;

public class Console {
    public static Console host;
    public final Map<Long, List<Long>> grants = new HashMap<>();
    public final Map<List<Object>, DynamicObject> store = new HashMap<>();
    public final List<IFormView> pages = new ArrayList<>();
    public final List<JobForm> jobs = new ArrayList<>();
    public RequestContext context;

    public Console() {
        host = this;
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            console.exec(in.nextLine());
        }
    }

    // The newest open page of that id or form.
    public IFormView page(String key) {
        return pages.stream().filter(p -> p.pageId.equals(key) || p.getEntityId().equals(key)).reduce((a, b) -> b).orElse(null);
    }

    public void exec(String line) throws Exception {
        String[] a = line.trim().split(" +");
        List<Long> ids = new ArrayList<>();
        for (String word : a) {
            if (word.matches("\\d+")) {
                ids.add(Long.valueOf(word));
            }
        }
        switch (a[0]) {
            case "user":
                context = new RequestContext(ids.get(0), ids.get(1));
                grants.put(ids.get(0), ids.subList(2, ids.size()));
                break;
            case "open":
                boolean home = "fea_index".equals(a[1]);
                IFormView view = home ? new IFormView(a[1]) : new IListView(a[1]);
                AbstractFormPlugin plugin = home ? new FeaHomePlugin() : new ExportTaskListPlugin();
                plugin.setView(view);
                view.plugins.add(plugin);
                pages.add(view);
                // Only these two load events fire, in this order. The platform fires more of them
                // as a page opens.
                plugin.registerListener(new EventObject(view));
                plugin.afterCreateNewData(new EventObject(view));
                if (home) {
                    System.out.println("orgid: " + view.getModel().getValue(FeaHomePlugin.ORGID));
                }
                break;
            case "set":
                page("fea_index").getModel().setValue(a[1], ids.isEmpty() ? null : ids.get(0));
                System.out.println(a[1] + ": " + page("fea_index").getModel().getValue(a[1]));
                break;
            case "f7":
                ((BasedataEdit) page("fea_index").getControl(a[1])).openPicker();
                break;
            case "task":
                DynamicObjectCollection entry = new DynamicObjectCollection();
                for (int i = 3; i < a.length; i++) {
                    File file = new File(a[i]);
                    DynamicObject row = new DynamicObject();
                    row.put("filename", file.getName());
                    row.put("fileurl", file.getAbsolutePath());
                    row.put("createtime", new Date(file.lastModified()));
                    entry.add(row);
                }
                DynamicObject task = new DynamicObject();
                task.put("taskstatus", a[2]);
                task.put("taskentry", entry);
                store.put(Arrays.asList("fea_export_task", ids.get(0)), task);
                break;
            case "select":
                List<Object> rows = ((IListView) page("fea_export_task")).getSelectedRows();
                rows.clear();
                rows.addAll(ids);
                break;
            case "do":
                try {
                    // Here each operation is reported as successful, and only the first plug-in
                    // hears of it. The platform runs the operation and gives its real result to
                    // every plug-in.
                    page("fea_export_task").plugins.get(0).afterDoOperation(new AfterDoOperationEventArgs(a[1], true));
                } catch (KDBizException e) {
                    System.out.println("error: " + e.getMessage());
                }
                break;
            case "close":
                page(a[1]).close();
                break;
            case "run":
                for (JobForm job : jobs) {
                    job.run();
                }
                break;
            case "click":
                for (int i = jobs.size() - 1; i >= 0; i--) {
                    if (!jobs.get(i).cleared) {
                        jobs.get(i).click();
                        break;
                    }
                }
                break;
        }
    }
}
