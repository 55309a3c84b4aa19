// Small working replacement for the file-picker library: the builder methods the app calls,
// and a plain list activity that browses folders from the root path and returns the chosen
// file's path as "result_file_path".
package app.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePicker extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";

    private String rootPath = "/";
    private Activity context;
    private int requestCode;
    private Pattern filter;
    private boolean showHidden;

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public FilePicker setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public FilePicker setContext(Activity context) {
        this.context = context;
        return this;
    }

    public FilePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FilePicker setFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public FilePicker setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        return this;
    }

    public void show() {
        Intent intent = new Intent(context, FilePicker.class);
        intent.putExtra("root_path", rootPath);
        intent.putExtra("filter", filter == null ? null : filter.pattern());
        intent.putExtra("show_hidden", showHidden);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String pattern = intent.getStringExtra("filter");
        filter = pattern == null ? null : Pattern.compile(pattern);
        showHidden = intent.getBooleanExtra("show_hidden", false);
        String root = intent.getStringExtra("root_path");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        setContentView(list);
        open(new File(root == null ? "/" : root));
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            open(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
            finish();
        }
    }

    private void open(File dir) {
        setTitle(dir.getPath());
        entries.clear();
        File parent = dir.getParentFile();
        if (parent != null)
            entries.add(parent);
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (!showHidden && f.getName().startsWith("."))
                    continue;
                if (f.isDirectory() || filter == null || filter.matcher(f.getName()).matches())
                    entries.add(f);
            }
        }
        adapter.clear();
        for (File f : entries)
            adapter.add(f == parent ? ".." : f.getName() + (f.isDirectory() ? "/" : ""));
    }
}
