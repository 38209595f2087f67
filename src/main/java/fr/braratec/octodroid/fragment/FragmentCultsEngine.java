/*
 * Shows a paged grid of Cults creations and loads each page from a CultsCreationServer. reload
 * swaps the content for a loading view, waits for any delay the server asks for, then runs a task
 * that requests either the latest creations or the Cults selection for currentPage. The answer
 * comes back through onCultsResponse, which puts a new CreationAdapter into the grid or shows the
 * error container, then restores the content view. The grid always ends with a Previous cell and a
 * Next cell, enabled from currentPage. A settings sheet and onMenuItemClick change the stored
 * selection and reload from page 1.
 */
package fr.braratec.octodroid.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.cults.BaseCultsServer;
import fr.braratec.octodroid.api.server.cults.CultsCreationServer;
import fr.braratec.octodroid.api.server.cults.model.Creation;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.cults.CultsCreationService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.CultsConfig;
import fr.braratec.octodroid.tool.CostTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.GlideApp;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.menu.sheet.SheetMenu;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.cults.CultsLoadingView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearGcodeClickListener;
import unnamed.DeleteClickListener;
import unnamed.DispatchClickListener;
import unnamed.GadgetStatusListener;

/**
 * The {@link FragmentCultsEngine} class aims to manage the Cults creations browser
 * integrated into the application.
 */
public class FragmentCultsEngine extends OctoFragmentImpl
    implements BaseCultsServer.CultsApiListener,
               View.OnClickListener,
               MenuItem.OnMenuItemClickListener
{
  //region Constants
  //------------------------------------------------------------------------------------------
  private static final String LOG_TAG = "FragmentCultsEngine";

  public static final int DEFAULT_POSITION = 0;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Fields declaration
  //------------------------------------------------------------------------------------------
  public CultsCreationServer      creationServer;
  /**
   * Gives haptic feedback at the start of every onClick.
   */
  public Vibration                vibration;
  /**
   * Built with the no-argument constructor in onCreate, so it posts to the looper of the thread
   * that ran onCreate; reload queues its load tasks here.
   */
  public Handler handler;
  /**
   * Page sent with each request, starting at 1. onClose and a changed selection reset it to 1. The
   * bind code enables Previous only above 1 and Next only below 20.
   */
  public int                      currentPage     = 1;
  /**
   * Non-null means a creation is chosen; see-more and category clicks read it, and
   * closeCreationDetails clears it.
   */
  @Nullable
  public Creation                 selectedCreation;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Views
  //------------------------------------------------------------------------------------------
  public View rootView;
  public CultsLoadingView loadingView;
  public SwipeRefreshLayout swipeRefresh;
  /**
   * contentView is hidden while a request runs and shown again when the response is handled;
   * errorContainer is toggled inside it by the response outcome.
   */
  public ViewGroup         contentView,
                            homePage,
                            creationDetails,
                            errorContainer,
                            creatorContainer;
  public SimpleRecyclerView creationsGrid;
  public View seeMoreButton;
  public TextView   errorMessage,
                     bottomBanner,
                     fileName,
                     fileDate,
                     filePrice,
                     fileCategory,
                     fileDescription,
                     creatorName;
  /**
   * Disabled while a request is pending and enabled again in onCultsResponse, so the settings
   * sheet can't be opened during a load.
   */
  public BorderImageView settingsButton;
  public AppCompatImageView errorIcon,
                             fileIcon,
                             creatorIcon;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Lifecycle
  //------------------------------------------------------------------------------------------
  @Override
  public boolean isFullScreen()
  {
    // The fragment always reports full screen, so setFullScreen below has nothing to change.
    return true;
  }

  @Override
  public void setFullScreen(final boolean isFullscreen)
  {
    // Do nothing.
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState)
  {
    // Config is loaded before the server exists and before any reload, because createLoadTask
    // reads the creation selection from it.
    super.onCreate(savedInstanceState);

    CultsConfig.load(getHomeActivity());

    // The fragment passes itself as the listener, so server answers arrive in onCultsResponse.
    this.creationServer = new CultsCreationServer(getHomeActivity(), this);
    this.vibration      = new Vibration(getHomeActivity());
    this.handler = new Handler();
  }

  @Override
  public void setPrinterState(final String newPrinterState)
  {
    // No need for Cults Manager fragment.
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState)
  {
    //region Init
    //------------------------------------------------------------------------------------------
    final View rootView = inflater.inflate(R.layout.octo_cults_engine_layout, container, false);

    // The field holds the inner root group, which later receives the theme, while the method
    // returns the whole inflated layout.
    this.rootView = rootView.findViewById(R.id.viewGroup_root_cults_engine);
    this.loadingView = rootView.findViewById(R.id.cults_loading_view);
    this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
    this.contentView = rootView.findViewById(R.id.vg_content);
    this.creationsGrid = rootView.findViewById(R.id.gridView);
    this.seeMoreButton = rootView.findViewById(R.id.ll_see_more_on_cults);
    this.errorContainer = rootView.findViewById(R.id.ll_error_container);
    this.errorMessage = rootView.findViewById(R.id.tv_error_message);
    this.errorIcon = rootView.findViewById(R.id.iv_error_message);
    this.bottomBanner = rootView.findViewById(R.id.tv_bottom_banner);
    this.settingsButton = rootView.findViewById(R.id.iv_settings);
    this.homePage = rootView.findViewById(R.id.vg_home_page);
    this.creationDetails = rootView.findViewById(R.id.vg_creation_details);
    this.fileIcon = rootView.findViewById(R.id.iv_fileicon);
    this.fileName = rootView.findViewById(R.id.tv_filename);
    this.fileDate = rootView.findViewById(R.id.tv_filedate);
    this.filePrice = rootView.findViewById(R.id.tv_fileprice);
    this.fileCategory = rootView.findViewById(R.id.tv_filecategory);
    this.fileDescription = rootView.findViewById(R.id.tv_filedesc);
    this.creatorContainer = rootView.findViewById(R.id.vg_creator);
    this.creatorIcon = rootView.findViewById(R.id.iv_creatoricon);
    this.creatorName = rootView.findViewById(R.id.tv_creatorname);
    //------------------------------------------------------------------------------------------
    //endregion

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull final View view,
                            @Nullable final Bundle savedInstanceState)
  {
    // Runs after onCreateView, so every view field used below is already filled.
    super.onViewCreated(view, savedInstanceState);

    // Init swipe refresh layout.
    this.swipeRefresh.setOnRefreshListener(this::reload);

    // Init click listeners.
    this.seeMoreButton.setOnClickListener(this);
    this.fileCategory.setOnClickListener(this);
    this.errorIcon.setOnClickListener(this);
    this.settingsButton.setOnClickListener(this);


    // Set response grid view column count.
    final int columnCount = getResources().getInteger(R.integer.screen_max_number_of_cults_creations_column);
    // The column count comes from an integer resource, so it can differ by screen configuration;
    // the grid needs a layout manager before it gets an adapter.
    this.creationsGrid.setLayoutManager(new GridLayoutManager(getContext(), columnCount));

    // Apply theme.
    ThemeManager.applyTheme(getContext(), this.rootView, AppConfig.getThemeIndex());
  }

  /**
   * Goes back to the home page and page 1 without starting a new request; the next reload fetches
   * page 1.
   */
  public void onClose()
  {
    // Close creation details if needed.
    if(isCreationDetailsShowing())
    {
      closeCreationDetails();
    }

    this.currentPage = 1;
  }
  //------------------------------------------------------------------------------------------
  //endregion

  //region Actions
  //------------------------------------------------------------------------------------------
  public void reload()
  {
    // Skips everything when the fragment is not usable, so no view is touched and no task is
    // posted.
    if(!isAvailable())
    {
      return;
    }

    // Hides the content and shows the animated loader; onCultsResponse reverses all four changes.
    this.contentView.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.VISIBLE);
    this.loadingView.startAnimation();
    this.settingsButton.setEnabled(false);

    // The wait is in milliseconds, as postDelayed expects. For example, 1500 runs the task 1.5 s
    // later, while 0 or a negative value only queues it.
    final long delay = this.creationServer.getDelayBeforeNextRequest();

    if(delay > 0)
    {
      this.handler.postDelayed(createLoadTask(), delay);
    }
    else
    {
      this.handler.post(createLoadTask());
    }
  }

  @NonNull
  public final Runnable createLoadTask()
  {
    // The selection is read when reload builds the task, but currentPage is read later, when the
    // task runs.
    final CultsConfig.CreationSelection selection = CultsConfig.getCreationSelection();

    switch(selection)
    {
      case LATEST_CREATIONS:
        return this::getLatest;

      case CULTS_SELECTION:
      default:
        // Any selection other than LATEST_CREATIONS, including one added later to the enum, loads
        // the Cults selection.
        return this::getSelection;
    }
  }

  private void getSelection()
  {
    // Requests one page; the result comes back through onCultsResponse.
    this.creationServer.getCultsSelection(this.currentPage);
  }

  private void getLatest()
  {
    this.creationServer.getLatestCreations(this.currentPage);
  }

  @Override
  public void onCultsResponse(@NonNull final Response response,
                              final int currentPage)
  {
    // Each step below may touch views, so UI work goes through runOnUiThread whichever thread
    // delivers this callback.
    Log.i(LOG_TAG, "onCultsResponse.response: " + response);

    // A page is shown only when the response code is a success and the body is non-empty; any
    // other answer shows the error container.
    if(response.getCode().getSuccess()
    && !TextUtils.isEmpty(response.getBody()))
    {
      // Decoding runs before the availability check, so a body is parsed even if the fragment is
      // no longer usable.
      final List<Creation> creations =                CultsCreationService.decodeCreations(response.getBody());

      // If fragment is still attached to the activity (the user may have changed tab).
      if(isAvailable())
      {
        // Init the grid view with the creation entries.
        final FragmentCultsEngine.CreationAdapter syntaxAdapter = new FragmentCultsEngine.CreationAdapter(getActivity(), new ArrayList<>(creations));

        // Update UI.
        getHomeActivity().runOnUiThread(()->
        {
          this.errorContainer.setVisibility(View.GONE);
          // Each response replaces the adapter instead of updating the old one, so the grid holds
          // only the latest page plus its Previous and Next cells.
          this.creationsGrid.setAdapter(syntaxAdapter);
          this.creationsGrid.runFillAnimation();
        });
      }
    }
    else
    {
      // If fragment is still attached to the activity (the user may have changed tab).
      if(isAvailable())
      {
        // Show the error.
        getHomeActivity().runOnUiThread(()->
        {
          // Only the error container is shown; the grid keeps whatever adapter it already had.
          this.errorContainer.setVisibility(View.VISIBLE);
        });
      }
    }

    // If fragment is still attached to the activity (the user may have changed tab).
    if(isAvailable())
    {
      // Update UI.
      getActivity().runOnUiThread(()->
      {
        // Runs after success and failure alike, so the loader stops, pull-to-refresh ends and
        // settings come back even when the request fails.
        this.loadingView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        this.swipeRefresh.setRefreshing(false);
        this.settingsButton.setEnabled(true);
      });
    }
  }

  /**
   * Sets a Cults icon on the brand background first, so a recycled cell never shows the previous
   * creation's image while Glide loads. Glide is bound to the home activity's lifecycle, and
   * ImageTarget swaps in the loaded drawable.
   */
  public final void loadIllustration(@NonNull final String url,
                                     @NonNull final AppCompatImageView imageView)
  {
    imageView.setImageResource(R.drawable.ic_cults);
    imageView.setBackgroundColor(ContextCompat.getColor(getHomeActivity(), R.color.cults_primary_color));

    GlideApp.with(getHomeActivity())
        .load(url)
        .fitCenter()
        .into(new ImageTarget(imageView));
  }

  /**
   * Hands the URL to any app that handles ACTION_VIEW; unlike the home-page link in onClick, it
   * does not use a custom tab.
   */
  public final void openUrl(@NonNull final String url)
  {
    final Intent launchHelpIntent = new Intent(Intent.ACTION_VIEW);
    launchHelpIntent.setData(Uri.parse(url));
    startActivity(launchHelpIntent);
  }

  /**
   * Clearing selectedCreation makes see-more and category clicks fall back to their no-creation
   * behaviour, and isCreationDetailsShowing returns false.
   */
  public void closeCreationDetails()
  {
    // Update the saved selected creation state.
    this.selectedCreation = null;

    // Switch displayed layouts.
    this.homePage.setVisibility(View.VISIBLE);
    this.creationDetails.setVisibility(View.GONE);

    // Update banner text.
    this.bottomBanner.setText(R.string.cults_see_more_creations);
  }

  public boolean isCreationDetailsShowing()
  {
    // Both conditions are required: a chosen creation with a hidden details panel counts as not
    // showing.
    return (this.selectedCreation != null
        && this.creationDetails.getVisibility() == View.VISIBLE);
  }
  //------------------------------------------------------------------------------------------
  //endregion

  //region OnClick callback
  //------------------------------------------------------------------------------------------
  @Override
  public void onClick(final View view)
  {
    // Add vibration.
    this.vibration.normal();

    // Views are matched by identity against the fields wired in onViewCreated; a click on any
    // other view only vibrates.
    if(view.equals(this.seeMoreButton))
    {
      // Get the currently displayed creation.
      final Creation creation = this.selectedCreation;

      // If there is one.
      if(creation != null)
      {
        // Open its url.
        openUrl(creation.getUrl());
      }
      else
      {
        // With no creation chosen, the site's main URL opens in a custom tab.
        CustomTabHandler.startCustomTab(getHomeActivity(), getString(R.string.cults_url));
      }
    }
    else if(view.equals(this.fileCategory))
    {
      // Get the currently displayed creation.
      final Creation creation = this.selectedCreation;

      // If there is one.
      if(creation != null)
      {
        // The category is inserted into the cults_category_url format resource to build the link.
        final String category = creation.getCategory();
        // Open the url of its category.
        openUrl(getHomeActivity().getString(R.string.cults_category_url, category));
      }
    }
    else if(view.equals(this.errorIcon))
    {
      // Tapping the error icon retries with the same page and selection.
      reload();
    }
    else if(view.equals(this.settingsButton))
    {
      // This create the sheet.
      final SheetMenu sheetMenu = new SheetMenu();

      // Set a listener on menu items.
      sheetMenu.apply(new GadgetStatusListener(this, 5));

      // Show the sub menu.
      sheetMenu.show(getHomeActivity());
    }
  }
  //------------------------------------------------------------------------------------------
  //endregion

  @Override
  public boolean onMenuItemClick(final MenuItem item)
  {
    // Stays null for any item other than the two selection entries, and the method then returns
    // false.
    CultsConfig.CreationSelection selection = null;

    switch(item.getItemId())
    {
      case R.id.menu_latest_creations:
      {
        selection = CultsConfig.CreationSelection.LATEST_CREATIONS;
      }
      break;
      case R.id.menu_cults_selection:
      {
        selection = CultsConfig.CreationSelection.CULTS_SELECTION;
      }
      break;
    }

    if(selection != null)
    {
      // The value is always written, but only CultsConfig.hasChanged decides whether the page is
      // reset, saved and reloaded.
      CultsConfig.setCreationSelection(selection);

      if(CultsConfig.hasChanged())
      {
        // The new list starts from page 1, so a page number from the old list is not reused.
        this.currentPage = 1;
        CultsConfig.save(getHomeActivity());

        reload();

        return true;
      }
    }

    // Returns false when the item is unknown or the selection did not change.
    return false;
  }

  //region Cults creation adapter class
  //------------------------------------------------------------------------------------------
  /**
   * The {@link CreationAdapter} class aims to handle grid displayed content and behavior.
   */
  public final class CreationAdapter extends SimpleRecyclerAdapter
  {
    /** The engine this adapter belongs to, for listeners built outside it. */
    public final FragmentCultsEngine engine = FragmentCultsEngine.this;

    //region Constructor
    //------------------------------------------------------------------------------------------
    public CreationAdapter(@NonNull final FragmentActivity activity,
                           @NonNull final ArrayList items)
    {
      // The list holds only the creations; getItemCount adds the two navigation cells at the end.
      super(activity, items);
    }
    //------------------------------------------------------------------------------------------
    //endregion

    //region RecyclerViewAdapter override
    //---------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                            final int viewType)
    {
      final  BaseHolder viewHolder;
      // The view type picks the layout: 1 for a creation card, 2 for Previous, anything else for
      // Next, matching getItemViewType.
      final LayoutInflater inflater = getHomeActivity().getLayoutInflater();

      final View view;

      // Case of full cult creation card.
      if(viewType == 1)
      {
        view       = inflater.inflate(R.layout.octo_cults_engine_creation_card,
                                      parent,
                                      false);
        // For card holders, the illustration, name and price views are stored on the holder so
        // binding needs no lookups.
        viewHolder = new CreationCardHolder(view);

        // Get the card view.
        final CardView cardView = view.findViewById(R.id.cardView);

        // Get views for each field.
        ((CreationCardHolder) viewHolder).illustration  = view.findViewById(R.id.iv_illustration);
        ((CreationCardHolder) viewHolder).hersName  = view.findViewById(R.id.tv_name);
        ((CreationCardHolder) viewHolder).price         = view.findViewById(R.id.tv_price);
      }
      else if(viewType == 2)
      {
        view       = inflater.inflate(R.layout.octo_cults_engine_creation_previous,
                                      parent,
                                      false);
        // The Previous and Next holders keep the card, label and arrow, because binding sets a
        // listener and colour on each of them.
        viewHolder = new PreviousHolder(view);

        // Get the card view.
        final CardView cardView = view.findViewById(R.id.cardView);

        // Get views for each field.
        ((PreviousHolder) viewHolder).cardView = cardView;
        ((PreviousHolder) viewHolder).button = view.findViewById(R.id.tv_button);
        ((PreviousHolder) viewHolder).arrow = view.findViewById(R.id.iv_arrow);
      }
      else
      {
        view       = inflater.inflate(R.layout.octo_cults_engine_creation_next,
                                      parent,
                                      false);
        viewHolder = new NextHolder(view);

        // Get the card view.
        final CardView cardView = view.findViewById(R.id.cardView);

        // Get views for each field.
        ((NextHolder) viewHolder).cardView = cardView;
        ((NextHolder) viewHolder).button = view.findViewById(R.id.tv_button);
        ((NextHolder) viewHolder).arrow = view.findViewById(R.id.iv_arrow);
      }

      // Apply theme.
      ThemeManager.applyTheme(getContext(), view, AppConfig.getThemeIndex());

      // The theme is applied to each new cell once, here and not at bind time.
      return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                       final int position)
    {
      final BaseHolder viewHolder = (BaseHolder) holder;

      // Only the card branch uses this value, and it checks it for null before use.
      final  Creation  creation = (Creation) getItem(position);

      // Both colours are taken from the current theme at each bind, so the label and arrow follow
      // the theme of an enabled or disabled cell.
      final int enabledColor   = ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0,        AppConfig.getThemeIndex());
      final int disabledColor  = ThemeManager.getColorEquivalence(getContext(), R.color.text_disabled_light, AppConfig.getThemeIndex());

      // For a full cult creation card.
      if(viewHolder instanceof CreationCardHolder)
      {
        if(creation != null)
        {
          final CreationCardHolder cardViewHolder = (CreationCardHolder) viewHolder;

          cardViewHolder.hersName.setText(creation.getName());

          cardViewHolder.price.setText(CostTool.toCostStr(getContext(), creation.getPriceCents()));

          final String illustrationUrl = creation.getIllustrationUrl();
          // Binding starts a new image load each time, and loadIllustration first resets the
          // placeholder for the recycled view.
          loadIllustration(illustrationUrl, cardViewHolder.illustration);


          // One listener, built from this adapter and the creation, is shared by the image, name
          // and price, so a tap on any of them acts the same.
          final View.OnClickListener cardClickListener = new DispatchClickListener(2, this, creation);
          cardViewHolder.illustration.setOnClickListener(cardClickListener);
          cardViewHolder.hersName.setOnClickListener(cardClickListener);
          cardViewHolder.price.setOnClickListener(cardClickListener);


        }
      }
      else if(viewHolder instanceof PreviousHolder)
      {
        // Previous is live only past page 1. For example, on page 1 the else branch clears its
        // listeners and greys it out.
        if(currentPage > 1)
        {
          final PreviousHolder previousHolder = (PreviousHolder) viewHolder;

          final View.OnClickListener previousClickListener = new ClearGcodeClickListener(this, 3);

          // The same listener goes on the cell, card, label and arrow, so a tap anywhere in the
          // cell reaches it.
          previousHolder.itemView.setOnClickListener(previousClickListener);
          previousHolder.cardView.setOnClickListener(previousClickListener);
          previousHolder.button.setOnClickListener(previousClickListener);
          previousHolder.arrow.setOnClickListener(previousClickListener);

          previousHolder.itemView.setEnabled(true);

          previousHolder.button.setTextColor(enabledColor);
          previousHolder.arrow .setColorFilter(enabledColor, PorterDuff.Mode.MULTIPLY);
        }
        else
        {
          // Holders are recycled, so the disabled branch has to clear all four listeners and reset
          // the colours, or an old listener from an enabled bind would stay.
          final PreviousHolder previousHolder = (PreviousHolder) viewHolder;

          // Disable click case.

          previousHolder.itemView.setOnClickListener(null);
          previousHolder.cardView.setOnClickListener(null);
          previousHolder.button.setOnClickListener(null);
          previousHolder.arrow.setOnClickListener(null);

          previousHolder.itemView.setEnabled(false);

          previousHolder.button.setTextColor(disabledColor);
          // MULTIPLY tints the arrow with the chosen colour, the same way as in the enabled
          // branch.
          previousHolder.arrow .setColorFilter(disabledColor, PorterDuff.Mode.MULTIPLY);
        }
      }
      else if(viewHolder instanceof NextHolder)
      {
        // Next is live for pages 1 through 19; at 20 or above it is disabled like Previous on page
        // 1.
        if(currentPage < 20)
        {
          final NextHolder nextHolder = (NextHolder) viewHolder;

          // One listener, built from this adapter, is shared by all four views of the Next cell.
          final View.OnClickListener nextClickListener = new DeleteClickListener(this, 1);

          nextHolder.itemView.setOnClickListener(nextClickListener);
          nextHolder.cardView.setOnClickListener(nextClickListener);
          nextHolder.button.setOnClickListener(nextClickListener);
          nextHolder.arrow.setOnClickListener(nextClickListener);

          nextHolder.itemView.setEnabled(true);

          nextHolder.button.setTextColor(enabledColor);
          nextHolder.arrow .setColorFilter(enabledColor, PorterDuff.Mode.MULTIPLY);
        }
        else
        {
          // As with Previous, every listener is cleared and the cell is greyed out, so a recycled
          // holder keeps nothing from an enabled bind.
          final NextHolder nextHolder = (NextHolder) viewHolder;

          // Disable click case.

          nextHolder.itemView.setOnClickListener(null);
          nextHolder.cardView.setOnClickListener(null);
          nextHolder.button.setOnClickListener(null);
          nextHolder.arrow.setOnClickListener(null);

          nextHolder.itemView.setEnabled(false);

          nextHolder.button.setTextColor(disabledColor);
          nextHolder.arrow .setColorFilter(disabledColor, PorterDuff.Mode.MULTIPLY);
        }
      }
    }

    @Override
    public final int getItemCount()
    {
      // Two cells are appended after the creations. For example, 12 creations give 14 items, and
      // an empty list still gives the two navigation cells.
      return (super.getItemCount() + 2);
    }

    @Override
    public final int getItemViewType(final int position)
    {
      // With 12 creations, positions 0 to 11 return 1, position 12 returns 2 (Previous) and
      // position 13 returns 3 (Next).
      if(position < (getItemCount() - 2))
      {
        // Case of Cults creations.
        return 1;
      }
      else if(position == (getItemCount() - 2))
      {
        // Case of Previous creations.
        return 2;
      }
      else
      {
        // Case of Next creations.
        return 3;
      }
    }
    //---------------------------------------------------------------------------------------------
    //endregion

    //region Cults creation holder class
    //---------------------------------------------------------------------------------------------
    public class BaseHolder extends SimpleRecyclerViewHolder
    {
      //region Constructor
      //-------------------------------------------------------------------------------------------
      public BaseHolder(@NonNull final View itemView)
      {
        // Common parent type, so onBindViewHolder can cast once and then branch with instanceof.
        super(itemView);
      }
      //-------------------------------------------------------------------------------------------
      //endregion
    }

    public final class CreationCardHolder extends BaseHolder
    {
      //region Fields declaration
      //-------------------------------------------------------------------------------------------
      public AppCompatImageView illustration;

      /**
       * Filled in onCreateViewHolder after construction, and set only for view type 1.
       */
      public TextView hersName,
          price;
      //-------------------------------------------------------------------------------------------
      //endregion

      //region Constructor
      //-------------------------------------------------------------------------------------------
      public CreationCardHolder(@NonNull final View itemView)
      {
        super(itemView);
      }
      //-------------------------------------------------------------------------------------------
      //endregion
    }

    /**
     * Its views are assigned in onCreateViewHolder, and onBindViewHolder sets their listeners and
     * colours from currentPage.
     */
    public final class PreviousHolder extends BaseHolder
    {
      //region Fields declaration
      //-------------------------------------------------------------------------------------------
      public AppCompatImageView arrow;
      public CardView cardView;

      public TextView button;
      //-------------------------------------------------------------------------------------------
      //endregion

      //region Constructor
      //-------------------------------------------------------------------------------------------
      public PreviousHolder(@NonNull final View itemView)
      {
        super(itemView);
      }
      //-------------------------------------------------------------------------------------------
      //endregion
    }

    /**
     * Same shape as PreviousHolder, but bound against the page 20 limit instead of page 1.
     */
    public final class NextHolder extends BaseHolder
    {
      //region Fields declaration
      //-------------------------------------------------------------------------------------------
      public AppCompatImageView arrow;
      public CardView cardView;

      public TextView button;
      //-------------------------------------------------------------------------------------------
      //endregion

      //region Constructor
      //-------------------------------------------------------------------------------------------
      public NextHolder(@NonNull final View itemView)
      {
        super(itemView);
      }
      //-------------------------------------------------------------------------------------------
      //endregion
    }

    //------------------------------------------------------------------------------------------
    //endregion
  }
  //---------------------------------------------------------------------------------------------
  //endregion
}
