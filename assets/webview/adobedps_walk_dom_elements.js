// Marks the elements that scroll their own content.
(function () {
  var elements = document.getElementsByTagName('*');
  for (var i = 0; i < elements.length; i++) {
    var style = window.getComputedStyle(elements[i]);
    var overflow = style.overflow + ' ' + style.overflowX + ' ' + style.overflowY;
    if (/(auto|scroll)/.test(overflow) && (elements[i].scrollHeight > elements[i].clientHeight
        || elements[i].scrollWidth > elements[i].clientWidth)) {
      elements[i].setAttribute('data-dps-scrollable', 'true');
    }
  }
})();
