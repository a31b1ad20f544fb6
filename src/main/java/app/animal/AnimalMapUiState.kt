package app.animal

import app.detector.AnimalDetailsState

/**
 * Состояние экрана.
 *
 * @property headerType тип верхней панели экрана
 * @property screenContent отображаемое содержимое экрана
 * @property showSpeciesSelection отображается ли выбор вида животного
 * @property unseenUpdatesCount количество непросмотренных обновлений
 * @property previousContent предыдущее содержимое экрана
 * @property animalDetailsState состояние сведений о животном
 * @property measuringUnit единица измерения
 * @property redemptionState состояние выкупа
 */
data class ScreenState(
    val headerType: MapToolbarState,
    val screenContent: MapScreenTab,
    val showSpeciesSelection: Boolean,
    val unseenUpdatesCount: Int,
    val previousContent: MapScreenTab,
    val animalDetailsState: AnimalDetailsState,
    val measuringUnit: DisplayMode,
    val redemptionState: MapTooltipState
)
