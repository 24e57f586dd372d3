/*
 * Presents the stored contacts as SelectableContact entries, each flagged by whether its id is in
 * the current selection. The contacts observed from the repo's DAO are combined with the
 * selectedState flow, so a change to either reruns RecipientsCombiner and emits a fresh list.
 * toggleContact is the only method here that changes the selection. Selection starts empty, so the
 * first emission flags no contact.
 */
package app.draft.edit;

import app.model.Contact;
import app.repo.ContactRepo;

import com.wellevex.pokamax.data.ContactId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class RecipientProvider {
    public final ContactRepo contactRepo;
    /**
     * Ids of the chosen contacts, in the order they were toggled on; toggleContact adds an id only
     * when it is absent.
     */
    public final MutableStateFlow<List<ContactId>> selectedState;
    public final Flow<List<SelectableContact>> recipients;

    /**
     * Pairs each contact with its selection flag. combine calls invoke with the latest contact
     * list, the latest id list and a continuation.
     */
    @DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.components.RecipientProvider$recipients$1", f = "RecipientProvider.kt", l = {}, m = "invokeSuspend")
    public static final class RecipientsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public List contacts;
        public List selectedIds;

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            List list = (List) obj;
            List list2 = (List) obj2;
            Continuation d = (Continuation) obj3;
            // A new instance per call keeps the two lists out of the shared combiner made in the
            // constructor, so repeated calls don't overwrite each other's inputs.
            RecipientsCombiner combiner = new RecipientsCombiner(3, d);
            combiner.contacts = (List)list;
            combiner.selectedIds = (List)list2;
            return combiner.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            List contacts = (List)this.contacts;
            List selectedIds = (List)this.selectedIds;
            Iterable iterable = (Iterable) contacts;
            // Presizes the output to the contact count, or to 10 when the input is not a
            // Collection.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Contact obj2 = (Contact) it.next();
                // contains scans the id list linearly, so the work grows with contacts times
                // selected ids. The output keeps contact order: contacts [A, B, C] with ids [C]
                // give [A false, B false, C true].
                list.add(new SelectableContact(obj2, selectedIds.contains(obj2.contactId)));
            }
            return list;
        }

        public RecipientsCombiner(int arity, Continuation continuation) {
            super(arity, continuation);
        }
    }

    public RecipientProvider(ContactRepo contactRepo) {
        Intrinsics.checkNotNullParameter(contactRepo, "contactRepo");
        this.contactRepo = contactRepo;
        selectedState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        Flow contacts = contactRepo.getContactDao().observeAll();
        // The null continuation does no harm here, because invoke never runs this instance's body;
        // each emission gets its own instance with the real continuation.
        RecipientsCombiner combiner = new RecipientsCombiner(3, null);
        recipients = FlowKt.combine(
          contacts,
          selectedState,
          combiner);
    }

    public final void toggleContact(ContactId contactId) {
        Intrinsics.checkNotNullParameter(contactId, "contactId");
        MutableStateFlow stateFlow = selectedState;
        // Removes the id when present and appends it otherwise, so toggling the same id twice
        // restores the list. For example, [A] toggled with B gives [A, B], then toggled with A
        // gives [B].
        if (((List)stateFlow.getValue()).contains(contactId)) {
            // minus drops only the first equal element and returns a new list that differs from
            // the old one, so the state flow emits it.
            stateFlow.setValue(CollectionsKt.minus((Iterable) (List) stateFlow.getValue(), contactId));
        } else {
            stateFlow.setValue(CollectionsKt.plus((Collection) (List) stateFlow.getValue(), contactId));
        }
    }
}
