package com.taldedor.ri.routinginspection.activity.supervision;

/**
 * 选择单位: the unit picker under the name AllObjectFragment uses for its host. It is the
 * SelectSocietyUnitActivity screen itself (same category tabs, same chosen set from getObjLists(),
 * same result), so the fragment's two casts of its host, to this class and to
 * SelectSocietyUnitActivity for SelectPatrolObjectAdapter, both hold.
 */
public class SelectUnitActivity extends SelectSocietyUnitActivity {
}
