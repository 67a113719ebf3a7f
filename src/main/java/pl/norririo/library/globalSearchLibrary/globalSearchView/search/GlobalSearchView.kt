/*
 * Hosts a query field, a query label and a result list, and turns user actions into
 * GlobalSearchViewResult values. It then renders the GlobalSearchState that comes back from them.
 * Assigning globalSearchResult launches a send on a rendezvous channel from the view's
 * main-dispatcher scope. resultFlow exposes that channel to collectGlobalSearchState, and
 * GlobalSearchStateCollector stores and renders each resulting state. The collecting coroutine is
 * launched on attach and cancelled on detach. onViewInitialized, which subclasses call, inflates
 * layoutId and wires the child listeners into this pipeline, and the state also survives
 * recreation through a Bundle.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.globalSearchLibrary.globalSearchView.listener.GlobalSearchStateListener
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.ScrollToTopAfterSubmitDataObserver
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView

abstract class GlobalSearchView<T : SearchResult>(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * This scope has its own Job, so cancelChildren on detach stops its coroutines while keeping
     * the scope usable for the next attach.
     */
    private val scope = CoroutineScope(Job() + DispatcherProvider.main)

    init {
        // With saving enabled, the framework calls onSaveInstanceState and onRestoreInstanceState
        // below, provided the view has an id.
        isSaveEnabled = true
    }

    /**
     * The policies are built from the XML attributes and decide the action button, query
     * confirmation, the result after a selection and back handling.
     */
    private val policies = GlobalSearchPolicies(context, attrs)

    protected abstract val layoutId: Int
    protected abstract val queryView: QueryView
    protected abstract val queryLabelView: QueryLabelView
    protected abstract val resultList: BaseRecyclerView<SearchResultRow>

    protected abstract fun prepareList(searchResultList: BaseRecyclerView<SearchResultRow>)
    protected abstract fun showEmptyQueryMessage()

    /**
     * A default Channel is a rendezvous, so each send suspends until the state collector receives
     * it; that is why the globalSearchResult setter launches its sends.
     */
    private val channel = Channel<GlobalSearchViewResult>()

    /**
     * receiveAsFlow hands each value to only one collector, so a second collector of resultFlow
     * would split the actions with the first.
     */
    internal val resultFlow = flow {
        emitAll(channel.receiveAsFlow())
    }

    internal var globalSearchState: GlobalSearchState =
        GlobalSearchState(false)
        set(value) {
            field = value
            log("New state $value")
        }

    /**
     * The callback starts disabled, and renderState turns it on or off through backPressedPolicy.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            globalSearchResult = GlobalSearchViewResult.ResetView
        }
    }

    var stateListener: GlobalSearchStateListener? = null
    var onResultSelected: ((SearchResult) -> Unit)? = null
    var onQueryConfirmed: ((query: String) -> Unit)? = null
    var onViewReset: (() -> Unit)? = null
    var onResultOrQueryRemoved: (() -> Unit)? = null

    val ongoingQuery: String? get() = queryView.currentQuery

    protected fun onViewInitialized() {
        // attachToRoot is true, so the inflated children become children of this FrameLayout, and
        // the abstract child views must be usable from here on.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        // Initialization
        queryLabelView.removeLabelListener = {
            globalSearchResult = GlobalSearchViewResult.ResetView
            onResultOrQueryRemoved?.invoke()
        }

        queryLabelView.onFieldClickedListener = {
            log("Field clicked")
            globalSearchResult = GlobalSearchViewResult.StartQueering
        }
        queryLabelView.actionButtonPolicy = policies.actionButtonPolicy

        queryView.setConfirmPolicy(policies.confirmQueryPolicy)
        // For a null or blank query, such as "  ", only showEmptyQueryMessage runs and nothing is
        // sent. Otherwise ConfirmQuery carries the text and onQueryConfirmed gets it as well.
        queryView.setSearchActionListener {
            if (queryView.currentQuery.isNullOrBlank()) {
                showEmptyQueryMessage()
            } else {
                val query = queryView.currentQuery.orEmpty()
                globalSearchResult =
                    GlobalSearchViewResult.ConfirmQuery(Text.String(query))
                onQueryConfirmed?.invoke(query)
            }
        }
        queryView.setClearActionListener {
            globalSearchResult = GlobalSearchViewResult.ResetView
        }
        queryView.setFocusChangedListener {
            globalSearchResult = if (it) {
                GlobalSearchViewResult.FocusGained
            } else {
                // When focus is lost, the current text travels with the result so it can be kept
                // in the state.
                GlobalSearchViewResult.FocusRemoved(queryView.currentQuery)
            }

            log("Focus changed $it")
        }
        queryView.setActionButtonPolicy(policies.actionButtonPolicy)

        initializeList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The state pipeline runs only while the view is attached, and it is rebuilt on each
        // attach.
        scope.launch {
            flow<GlobalSearchState> {
                collectGlobalSearchState(this@GlobalSearchView)
            }.collect(GlobalSearchStateCollector(this@GlobalSearchView))
        }

        // The back callback is registered only when the context is a FragmentActivity; otherwise
        // back presses are not intercepted.
        val activity = context as? FragmentActivity
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    /**
     * Each collection installs a new query listener that pushes text into this channelFlow, and
     * awaitClose keeps the flow open until the collector cancels. With the default 100 ms, typing
     * "a" and then "ab" 50 ms later emits only "ab".
     */
    fun getQueryFlow(debounce: Duration = 100.milliseconds): Flow<String> {
        return channelFlow {
            queryView.setQueryListener {
                trySendBlocking(it)
            }
            awaitClose()
        }.debounce(debounce.inWholeMilliseconds)
    }

    private fun initializeList() {
        prepareList(resultList)
        resultList.onRowClickedListener(this::onRowSelected)
        // Adapter data observer
        val observer = ScrollToTopAfterSubmitDataObserver(resultList)
        // prepareList runs first so that the adapter it sets is present here; with a null adapter
        // no observer is registered.
        resultList.adapter?.registerAdapterDataObserver(observer)
        // Scrolling
        resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change, including the return to idle, hides the keyboard.
                queryView.hideKeyboard()
            }
        })
    }

    private fun onRowSelected(row: SearchResultRow) {
        selectResult(row.searchResult)
    }

    /**
     * onResultSelected runs before the policy chooses the next result to send, both for row clicks
     * and for direct calls.
     */
    fun selectResult(result: SearchResult) {
        onResultSelected?.invoke(result)
        globalSearchResult = policies.resultSelectedPolicy.onResultSelected(result)
    }

    fun submitResults(results: List<SearchResult>) {
        resultList.submitList(results.map { SearchResultRow(it) }.toMutableList())
    }

    /**
     * This property works as an event trigger: null is stored but never sent. A send launched
     * while no collector runs stays suspended until one does, unless cancelChildren on detach
     * cancels it first.
     */
    private var globalSearchResult: GlobalSearchViewResult? = null
        set(value) {
            field = value
            value?.let {
                log("New result $it")
                scope.launch { channel.send(it) }
            }
        }

    fun clearView() {
        globalSearchResult = GlobalSearchViewResult.ResetView
    }

    internal fun renderState(state: GlobalSearchState) {
        onBackPressedCallback.isEnabled = policies.backPressedPolicy.enableOnBackCallback(state.isQueering)
        // A querying state without focus hides the list and the keyboard but still takes the
        // querying path below.
        if (!state.viewFocused && state.isQueering) {
            resultList.hideView()
            log("hiding keyboard ${queryView.hideKeyboardRemoveFocus()}")
        }
        if (state.isQueering) {
            stateListener?.onQueeringStart()
            startQueering(state.viewFocused)
            // When both queries are set, the confirmed query wins because it is written second.
            state.ongoingQuery?.let {
                queryView.currentQuery = it
            }
            state.confirmedQuery?.let {
                queryView.currentQuery = it.getText(context)
            }
        } else {
            stateListener?.onQueeringStop(state.selectedResult, state.confirmedQuery?.getText(context))
            stopQueering()
            // This render must follow stopQueering, because stopQueering clears the label through
            // clearLabel.
            queryLabelView.renderResultOrQuery(
                state.selectedResult,
                state.confirmedQuery?.getText(context)
            )
        }
    }

    private fun clearLabel() {
        queryLabelView.renderResultOrQuery(null, null)
    }

    private fun stopQueering() {
        log("hiding keyboard ${queryView.hideKeyboardRemoveFocus()}")
        queryLabelView.showView()
        queryView.evanesceView()
        resultList.submitList(mutableListOf())
        resultList.hideView()
        queryView.currentQuery = null
        clearLabel()
    }

    private fun startQueering(viewFocused: Boolean) {
        // The list and the keyboard are shown only when focused. The label is hidden and the query
        // view is shown in both cases.
        if (viewFocused) {
            log("Showing keyboard")
            resultList.showView()
            queryView.showKeyboardRequestFocus()
        }

        queryLabelView.hideView()
        queryView.showView()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        val bundle = Bundle()
        superState?.let {
            // The parent state is nested under "superBundle" so onRestoreInstanceState can hand it
            // back to super.
            bundle.putParcelable("superBundle", it)
        }
        // Text typed since the last state is copied in, so an unconfirmed query survives
        // recreation.
        val state = globalSearchState
            .copy(ongoingQuery = ongoingQuery)
        log("Saving state $state")
        GlobalSearchState.putToBundle(state, bundle)
        queryView.hideKeyboardRemoveFocus()
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // This relies on the state being the Bundle built by onSaveInstanceState, and fromBundle
        // must return a state, because null throws here.
        val bundle = state as Bundle
        val superState: Parcelable? = bundle.getParcelable("superBundle")
        super.onRestoreInstanceState(superState)

        globalSearchState = GlobalSearchState.fromBundle(bundle)!!

        // The restored state is rendered directly instead of passing through the channel pipeline.
        renderState(globalSearchState)
        log("Finished rendering")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the state collector, any pending sends and back handling until the view is attached
        // again.
        scope.coroutineContext.cancelChildren()
        // Removing the callback stops a detached view from consuming back presses;
        // onAttachedToWindow registers it again.
        onBackPressedCallback.remove()
        queryView.hideKeyboard()
    }

    fun log(message: String) {
    }
}
