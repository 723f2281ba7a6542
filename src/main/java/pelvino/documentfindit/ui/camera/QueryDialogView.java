/*
 * Dialog content for editing a list of search query strings, with one EditText row per string, an
 * add row and a remove button on each row. QueryAdapter edits the caller's list in place. Typing
 * in a row or removing a row also pushes the filtered result to a QueryListener. Filtering drops
 * null or empty entries, strips accents and other non-ASCII characters, and lowercases the rest.
 * The outer view only wires the adapter into the RecyclerView and hooks the add row to it.
 */
package pelvino.documentfindit.ui.camera;

import pelvino.documentfindit.EditTextDismissListener;
import pelvino.documentfindit.R;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.text.Normalizer;
import java.util.ArrayList;

public class QueryDialogView extends LinearLayout
{
    private RecyclerView queryRecycler;
    private View addRowView;

    /**
     * The caller builds the adapter and passes it in, so the caller can keep the same instance to
     * read the queries from.
     */
    public QueryDialogView(final Context context, final QueryAdapter adapter)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.query_dialog, this);


        queryRecycler = findViewById(R.id.query_recycler);
        queryRecycler.setLayoutManager(new LinearLayoutManager(context));
        queryRecycler.setItemAnimator(new DefaultItemAnimator());
        queryRecycler.setAdapter(adapter);

        addRowView = findViewById(R.id.add_row_view);
        addRowView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Adding appends an empty string, which filtering drops, and the listener is not
                // notified until text is typed into the new row.
                adapter.addNew();
            }
        });
    }

    public interface QueryListener
    {
        void onNewQueries(ArrayList<String> list);

        void onDismiss();
    }

    public static class QueryAdapter extends RecyclerView.Adapter<QueryAdapter.ViewHolder>
    {

        /**
         * The list is held, not copied, so every edit made here writes into the caller's list.
         */
        private ArrayList<String> queries;

        private LayoutInflater inflater;

        private QueryListener listener;


        public QueryAdapter(final Context context, ArrayList<String> list, QueryListener listener)
        {
            this.queries = list;
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
            // The listener gets the filtered list once during construction, so it must not be null
            // at this point.
            onNewQueries();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View queryView = inflater.inflate(R.layout.list_query, viewGroup, false);
            ((EditTextDismissListener) queryView.findViewById(R.id.text)).setQueryListener(listener);
            return new ViewHolder(queryView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            holder.text.setText(queries.get(position));

            // When only one row is left, its remove button is disabled, so the UI cannot empty the
            // list. Full rebinds after each add or remove keep this state current on every row.
            holder.removeButton.setEnabled(getItemCount() > 1);


        }

        @Override
        public int getItemCount()
        {
            return queries.size();
        }

        void addNew()
        {
            queries.add("");

            // A full rebind rather than an insert notification is used, so the enabled state of
            // every row's remove button is refreshed.
            notifyDataSetChanged();
        }

        public ArrayList<String> getQueries()
        {
            ArrayList<String> ret = new ArrayList<>();
            for (String query : queries)
            {
                if (query == null || query.isEmpty())
                {
                    continue;
                }
                // NFD splits an accented letter into a base letter plus a combining mark, and that
                // non-ASCII mark is then removed: "Café" becomes "Cafe", then "cafe" after
                // lowercasing.
                query = Normalizer.normalize(query, Normalizer.Form.NFD)
                        .replaceAll("[^\\p{ASCII}]", "");
                ret.add(query.toLowerCase());
            }
            return ret;
        }

        private void onNewQueries()
        {
            listener.onNewQueries(getQueries());
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            EditText text;
            ImageButton removeButton;

            ViewHolder(View queryView)
            {
                super(queryView);

                text = queryView.findViewById(R.id.text);
                text.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Each edit writes the row's text back at its current adapter position and
                        // re-sends the whole filtered list.
                        queries.set(getAdapterPosition(), s.toString());
                        onNewQueries();
                    }
                });

                removeButton = queryView.findViewById(R.id.remove_button);
                removeButton.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The row is removed by the holder's current adapter position, then the
                        // list is fully rebound and listeners get the new filtered queries. A tap
                        // before the rebind has no position and is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        {
                            return;
                        }
                        queries.remove(getAdapterPosition());
                        notifyDataSetChanged();
                        onNewQueries();
                    }
                });

            }

        }
    }
}
