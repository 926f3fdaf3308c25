package mnp.objects;

import java.io.Serializable;

/**
 * Page shown and last page of a paged search.
 */
public class PageInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	private int page;
	private int maxPage;

	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getMaxPage() {
		return maxPage;
	}
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}
}
