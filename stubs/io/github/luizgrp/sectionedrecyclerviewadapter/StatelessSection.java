// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp), which no reachable registry
// serves: a Section that always shows its items (no loading/failed/empty states).
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
