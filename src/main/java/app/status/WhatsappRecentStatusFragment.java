/*
 * Lists the files of a status folder that the user grants through the system document-tree picker,
 * shows them in a three-column grid, and saves the ones the user selects. The granted tree URI is
 * kept in preferences under "wa_tree_uri". If that URI is set when the view is created,
 * refreshStatusList checks access and runs StatusLoadTask. The task relists the folder in the
 * background and, one second later, builds a new adapter and switches between the loader, grid,
 * empty and access views. The adapter callbacks, the select-all box and the download button share
 * the statuses and selectedStatuses lists and each item's selected flag.
 */
package app.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import app.adapters.StatusAdapter;
import app.models.StatusItem;
import app.ui.AlertDialogs;
import app.ui.IntentResultContract;
import app.ui.MediaSaver;
import app.ui.RecyclerDividerDecoration;
import app.ui.WaPreferences;
import app.util.DocumentHelper;
import app.util.UriHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * WhatsApp Images List Page
 */
@SuppressLint("WrongConstant")
public class WhatsappRecentStatusFragment extends Fragment {

    /**
     * This adapter is replaced by a new one after every load, because each load builds a new
     * statuses list.
     */
    public StatusAdapter adapter;

    // arraylist to save status
    public ArrayList<StatusItem> statuses = new ArrayList<>();
    /**
     * Holds the items the download button saves. The select-all box fills it, and it is emptied
     * after every save.
     */
    public ArrayList<StatusItem> selectedStatuses = new ArrayList<>();

    public LinearLayout accessButton;
    public RelativeLayout loaderLayout, emptyLayout;
    public LinearLayout actionLayout;
    public CheckBox selectAllCheck;

    // statusgrid for list images
    public RecyclerView statusGrid;

    // download button
    public LinearLayout downloadButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate layout for this fragment
        return inflater.inflate(R.layout.fragment_whatsapp_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialising views
        accessButton = view.findViewById(R.id.sAccessBtn);
        loaderLayout = view.findViewById(R.id.loaderLay);
        emptyLayout = view.findViewById(R.id.emptyLay);
        statusGrid = view.findViewById(R.id.WorkImageGrid);
        actionLayout = view.findViewById(R.id.actionLay);
        downloadButton = view.findViewById(R.id.downloadIV);
        selectAllCheck = view.findViewById(R.id.selectAll);

        // get wa tree uri from shared preference
        if (!WaPreferences.getPreferences(getActivity()).getString("wa_tree_uri", "").equals("")) {
            // tree uri saved
            accessButton.setVisibility(View.GONE);
            // refresh list page
            refreshStatusList();
        } else {
            accessButton.setVisibility(View.VISIBLE);
        }

        adapter = new StatusAdapter(getActivity(), statuses, new SelectionCallback(WhatsappRecentStatusFragment.this) {
            @Override
            public void onRecentClick(String path) {
                // nothing to do
            }
        }, new ItemCheckCallback(WhatsappRecentStatusFragment.this) {
            @Override
            public void onSelectionChanged() {
                // The action bar is shown first, then hidden again if no item is selected. The
                // select-all box is checked first and then unchecked on the first unselected item.
                // For example, with three items and one selected, the bar stays visible and the
                // box ends unchecked. These setChecked calls do not trigger the select-all logic,
                // because that listener only acts on a pressed box.
                actionLayout.setVisibility(View.VISIBLE);
                boolean anySelected = false;
                selectAllCheck.setChecked(true);
                for (int i = 0; i < statuses.size(); i++) {
                    if (statuses.get(i).selected) {
                        anySelected = true;
                    } else {
                        selectAllCheck.setChecked(false);
                    }
                }
                if (!anySelected) {
                    actionLayout.setVisibility(View.GONE);
                }
            }
        });

        // The grid has three columns.
        statusGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        statusGrid.addItemDecoration(new RecyclerDividerDecoration());
        statusGrid.setAdapter(adapter);

        // open wa path chooser from its path for navigate whatsapp status path
        accessButton.setOnClickListener(v -> {

            // getPackageInfo throws NameNotFoundException when the package is absent. In that case
            // the click does nothing and shows no message.
            boolean isWhatsAppInstalled = true;
            try {
                getActivity().getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isWhatsAppInstalled = false;
            }
            if (isWhatsAppInstalled) {
                StorageManager storageManager = (StorageManager) requireActivity().getSystemService(Context.STORAGE_SERVICE);
                Uri initialUri;

                // The path comes back already percent-encoded, with %2F between folders, so it can
                // be appended directly to a document ID after "primary%3A".
                String path = getWhatsAppStatusPath();

                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, the volume's own tree intent supplies a root URI in its
                    // INITIAL_URI extra. Replacing "/root/" with "/document/" and appending "%3A"
                    // plus the path turns it into a document URI. For example, a root ending in
                    // /root/primary becomes /document/primary%3AWhatsApp%2FMedia%2F.Statuses.
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    String rootUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                    String statusUri = rootUri.replace("/root/", "/document/");
                    statusUri = statusUri + "%3A" + path;
                    initialUri = Uri.parse(statusUri);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    // Before Q there is no volume intent, so the same document URI is built from a
                    // fixed primary-storage prefix.
                    initialUri = Uri.parse(UriHelper.concatPath("content://com.android.externalstorage.documents/document/primary%3A", path));
                }

                // The initial URI asks the picker to open at the status folder so the user only
                // has to confirm it.
                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                // The persistable flag lets the result handler keep the grant with
                // takePersistableUriPermission.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                folderPickerLauncher.launch(intent);
            }
        });

        // function for save status
        downloadButton.setOnClickListener(v -> {
            // With nothing selected, the button does nothing and no dialog appears.
            if (selectedStatuses.isEmpty()) {
                return;
            }
            AlertDialogs.show(getContext(), getResources().getString(R.string.save), getResources().getString(R.string.image_save_message), getResources().getString(R.string.yes), getResources().getString(R.string.no),
                    new AlertDialogs.AlertDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            ArrayList<StatusItem> savedStatuses = new ArrayList<>();
                            // -1: nothing saved yet, 1: saved, 0: a save failed
                            int saveResult = -1;
                            // For example, if three items give success, failure and success,
                            // saveResult goes 1, 0 and then stays 0 through the continue, so the
                            // error toast is shown. Only when every save succeeds does the success
                            // toast appear.
                            for (StatusItem status : selectedStatuses) {
                                Log.e("WhatsappRecentStatusAct", "onClick: " + status.path);
                                if (MediaSaver.saveMedia(getActivity(), status.path)) {
                                    savedStatuses.add(status);
                                    // An earlier failure stays reported; the rest are still saved
                                    if (saveResult == 0) {
                                        continue;
                                    }
                                    saveResult = 1;
                                } else {
                                    saveResult = 0;
                                }
                            }
                            // selectedStatuses is emptied even when some saves failed. Only items
                            // that were saved get their selected flag cleared below, so failed
                            // items still show as selected.
                            selectedStatuses.clear();
                            for (StatusItem status : savedStatuses) {
                                status.selected = false;
                                statuses.contains(false);
                            }
                            adapter.notifyDataSetChanged();
                            if (saveResult == 0) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                            } else if (saveResult == 1) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.saved_success), Toast.LENGTH_SHORT).show();
                            }
                            // The action bar is hidden and the select-all box unchecked whatever
                            // the outcome.
                            actionLayout.setVisibility(View.GONE);
                            selectAllCheck.setChecked(false);
                        }

                        @Override
                        public void onNeutralClick(Dialog dialog) {

                        }

                        @Override
                        public void onNegativeClick(Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        });

        // select all function
        selectAllCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // isPressed() separates a user tap from the programmatic setChecked calls made by the
            // selection callback, the save handler and this handler. Without this check, those
            // calls would rerun this logic.
            if (compoundButton.isPressed()) {
                selectedStatuses.clear();
                // If any item is unselected, every item gets selected, whichever way the box
                // moved. Only when every item is already selected does the box's new state decide:
                // unchecking clears them all. An empty list counts as all selected.
                boolean allSelected = isChecked;
                for (int i = 0; i < statuses.size(); i++) {
                    if (!statuses.get(i).selected) {
                        allSelected = true;
                        break;
                    }
                }
                if (allSelected) {
                    // Each item is both flagged and added to selectedStatuses, so a download right
                    // after select-all saves all of them.
                    for (int i = 0; i < statuses.size(); i++) {
                        statuses.get(i).selected = true;
                        selectedStatuses.add(statuses.get(i));
                    }
                    selectAllCheck.setChecked(true);
                } else {
                    // selectedStatuses was already cleared above, so clearing the flags leaves
                    // nothing to save.
                    for (int i = 0; i < statuses.size(); i++) {
                        statuses.get(i).selected = false;
                    }
                    actionLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    // encoded path of the whatsapp status folder on primary storage
    private String getWhatsAppStatusPath() {
        // The folder under Android/media is checked first. If it is not a directory, the older
        // WhatsApp/Media/.Statuses path is returned without checking that it exists.
        File dir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Android/media/com.whatsapp/WhatsApp"
                + File.separator +
                "Media" + File.separator + ".Statuses");
        if (dir.isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else {
            return "WhatsApp%2FMedia%2F.Statuses";
        }
    }

    /**
     * Registering as a field initializer sets up the launcher while the fragment is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> folderPickerLauncher = registerForActivityResult(new IntentResultContract(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = result.getData().getData();
            try {
                // Taking a persistable grant keeps access to the folder across restarts. If this
                // throws, the error is only logged, and the URI is still saved.
                requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences prefs = WaPreferences.getPreferences(getActivity());
            // The URI is stored before refreshing, because loadStatusFiles reads it back from
            // preferences.
            prefs.edit().putString("wa_tree_uri", uri.toString()).apply();
            refreshStatusList();
        }
    });

    // refresh whatsapp status list
    public void refreshStatusList() {
        // loadStatusFiles runs here on the main thread as an access check, and StatusLoadTask
        // lists the folder again in the background. A null result means the folder is missing, is
        // not a directory, or lacks read or write support, so the access button is shown instead.
        if (loadStatusFiles() != null) {
            new StatusLoadTask().execute();
        } else {
            accessButton.setVisibility(View.VISIBLE);
            statusGrid.setVisibility(View.GONE);
        }
    }

    // list the files of the saved status folder, null if it can't be read and written
    public DocumentFile[] loadStatusFiles() {
        Uri baseUri = Uri.parse(WaPreferences.getPreferences(getActivity()).getString("wa_tree_uri", ""));

        // The saved tree URI names the granted tree, and this builds the document URI of that
        // tree's root folder.
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(baseUri,
                DocumentsContract.getTreeDocumentId(baseUri));

        final Context context = getActivity();
        final ContentResolver resolver = context.getContentResolver();

        boolean exists = false;
        {
            Cursor c = null;
            try {
                // The folder counts as existing only if the query returns at least one row. Any
                // exception, including a null cursor, is logged and leaves exists false.
                c = resolver.query(uri, new String[]{
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID
                }, null, null, null);
                exists = c.getCount() > 0;
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                DocumentHelper.closeQuietly(c);
            }
        }


        Uri documentUri = null;
        if (exists) {
            String type = DocumentHelper.getType(context, uri);
            // Anything other than a directory yields no document URI.
            if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(type)) {
                documentUri = null;
            } else {
                // Reading needs both a granted read permission and a readable, non-empty MIME
                // type.
                final boolean canRead = context.checkCallingOrSelfUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        == PackageManager.PERMISSION_GRANTED
                        && !TextUtils.isEmpty(DocumentHelper.getType(context, uri));
                final boolean canWrite = context.checkCallingOrSelfUriPermission(uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        == PackageManager.PERMISSION_GRANTED;

                boolean writeSupport = false;
                if (canWrite) {
                    final String mimeType = DocumentHelper.getType(context, uri);
                    final int flags = (int) DocumentHelper.getLong(context, uri,
                            DocumentsContract.Document.COLUMN_FLAGS, 0);
                    // Because && binds tighter than ||, any of three cases enables write support:
                    // a non-empty type with delete support, a directory with create support, or a
                    // non-empty type with write support.
                    writeSupport = !TextUtils.isEmpty(mimeType)
                            && (flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 ||
                            (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)
                                    && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0)
                            ||
                            (!TextUtils.isEmpty(mimeType) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0);
                }

                // Both read access and write support are required; otherwise documentUri stays
                // null and the method returns null.
                if (canRead && writeSupport) {
                    documentUri = uri;
                }
            }
        }

        Uri[] fileUris;
        if (documentUri != null) {

            // Each row of the children query gives a child document ID, which is turned into a
            // document URI under the same tree.
            final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                    documentUri, DocumentsContract.getDocumentId(documentUri));
            final ArrayList<Uri> results = new ArrayList<>();

            Cursor c = null;
            try {
                c = resolver.query(childrenUri, new String[]{
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID
                }, null, null, null);

                while (c.moveToNext()) {
                    final String documentId = c.getString(0);
                    final Uri childUri = DocumentsContract.buildDocumentUriUsingTree(
                            documentUri, documentId);
                    results.add(childUri);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                // On close, a RuntimeException is rethrown and any other exception is ignored.
                if (c != null) {
                    try {
                        c.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }
                }
            }
            fileUris = results.toArray(new Uri[0]);
        } else {
            fileUris = null;
        }

        // A readable folder with no children gives an empty array rather than null, which leads to
        // the empty layout instead of the access button.
        DocumentFile[] documentFiles = null;
        if (fileUris != null) {
            DocumentFile[] files = new DocumentFile[fileUris.length];
            for (int i = 0; i < fileUris.length; i++) {
                // fromSingleUri wraps each child URI on its own, without listing any further
                // levels.
                files[i] = DocumentFile.fromSingleUri(context, fileUris[i]);
            }
            documentFiles = files;
        }
        return documentFiles;
    }

    // Status Loading Thread
    public final class StatusLoadTask extends AsyncTask<Void, Void, Void> {

        public final WhatsappRecentStatusFragment fragment = WhatsappRecentStatusFragment.this;

        /**
         * Holds the listing result between the background step and onPostExecute; null there means
         * nothing could be listed.
         */
        public DocumentFile[] files = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // visible loading layout
            loaderLayout.setVisibility(View.VISIBLE);
            statusGrid.setVisibility(View.GONE);
            accessButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            files = null;
            // statuses is replaced by a new list. The current adapter keeps the old list until
            // onPostExecute builds a new adapter for this one.
            statuses = new ArrayList<>();
            // The fragment may have left its activity, or the access been revoked, since
            // refreshStatusList's check; then nothing is listed, and onPostExecute shows the
            // access button again if the fragment is still there.
            if (getActivity() == null) {
                return null;
            }
            files = loadStatusFiles();
            if (files == null) {
                return null;
            }
            // The files are ordered by StatusComparator before they become items, so the grid
            // follows that order.
            Arrays.sort(files, new StatusComparator());

            for (int i = 0; i < files.length; i++) {
                // Any file whose name contains ".nomedia" is left out. Each remaining file becomes
                // an item built from its document URI string.
                if (!files[i].getName().toString().contains(".nomedia"))
                    statuses.add(new StatusItem(files[i].getUri().toString()));
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The Handler is created in onPostExecute, which runs on the main thread, so the
            // delayed block also runs on the main thread, one second after loading ends.
            new Handler().postDelayed(() -> {
                // Nothing to show once the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                // A null listing hides the loader and shows the access button so the user can
                // grant the folder again.
                if (files == null) {
                    loaderLayout.setVisibility(View.GONE);
                    accessButton.setVisibility(View.VISIBLE);
                    return;
                }
                adapter = null;
                // The new adapter has the same selection callback as the one built in
                // onViewCreated; item clicks are only logged.
                adapter = new StatusAdapter(getActivity(), statuses, new SelectionCallback(WhatsappRecentStatusFragment.this) {
                    @Override
                    public void onRecentClick(String path) {
                        Log.e("TAG", "onRecentClick: " + path);
                    }
                }, new ItemCheckCallback(WhatsappRecentStatusFragment.this) {
                    @Override
                    public void onSelectionChanged() {

                        actionLayout.setVisibility(View.VISIBLE);
                        boolean anySelected = false;
                        selectAllCheck.setChecked(true);
                        for (int i = 0; i < statuses.size(); i++) {
                            if (statuses.get(i).selected) {
                                anySelected = true;
                            } else {
                                selectAllCheck.setChecked(false);
                            }
                        }
                        if (!anySelected) {
                            actionLayout.setVisibility(View.GONE);
                        }
                    }
                });

                statusGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                statusGrid.addItemDecoration(new RecyclerDividerDecoration());
                statusGrid.setAdapter(adapter);

                // A non-empty list shows the grid. An empty one shows the empty layout and hides
                // the access button, since access did work.
                if (!statuses.isEmpty()) {
                    loaderLayout.setVisibility(View.GONE);
                    statusGrid.setVisibility(View.VISIBLE);
                    accessButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    loaderLayout.setVisibility(View.GONE);
                    statusGrid.setVisibility(View.GONE);
                    accessButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }


}
